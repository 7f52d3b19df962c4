package com.game.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.game.core.AdsManager;
import com.game.MainGame;
import com.game.play.GameWorld;
import com.game.actions.RemoveActorAction;
import com.game.buff.timed.TimedBuffAction;
import com.game.data.GameConfig;
import com.game.data.GameCounter;
import com.game.data.PlaneConfig;
import com.game.data.PlayerData;
import com.game.data.ShopItem;
import com.game.data.UpgradeCosts;
import com.game.entity.EntityType;
import com.game.entity.ScrollingBackground;
import com.game.player.plane.PlayerPlane;
import com.game.wing.SubWing;
import com.game.events.EventTracker;
import com.game.events.GunHelper;
import com.game.screen.widget.EnergyTimer;
import com.game.screen.widget.ProgressIcon;
import com.game.util.GeometryUtil;
import com.game.util.NumberFormatter;
import com.velsavan.utils.hud.Button;
import com.velsavan.utils.hud.HUD;
import com.velsavan.utils.hud.MapGroup;
import com.velsavan.utils.hud.ProgressBar;
import com.velsavan.utils.hud.external.EventHandler;

import app.actors.PooledActor;
import app.effect.particle.ParticleActor;
import app.effect.particle.ParticlePool;
import app.scene.Assets;
import app.scene.AudioManager;
import app.scene.BaseScreen;
import app.scene.FontLabelFactory;
import app.scene.LabelFactory;
import app.scene.Layer;
import app.scene.StageManager;
import app.data.Language;
import app.data.Mission;
import app.data.PlaneWeapon;
import app.data.VirusEntry;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered under the name "defaultHandler" in show. Every clickConnect call names that handler,
 * so each wired widget ends up in handleEvent with its event string and int value.
 */
public class GameScreen extends BaseScreen implements EventHandler{
    /**
     * Set to this screen in show and null before then. onWinCollected reaches setupHome through
     * it, and other code can reach the live screen the same way.
     */
    public static GameScreen instance;
    HUD hud;
    Label debugLabel;
    PlayerPlane player;
    /**
     * An invisible image 1.5 times the plane's size, placed on the home group below the plane.
     * Tapping it starts a level. render moves its y every frame so it follows the plane's sprite.
     */
    Image playerHitbox;
    ScrollingBackground background;
    /**
     * Home background. startPlay removes it, and setupHome replaces it with a fresh image each
     * time home is built.
     */
    Image bgvmtImage;
    /**
     * Particle effects spawned by setupHome and freed by startPlay. After startPlay they must not
     * be used until setupHome spawns new ones.
     */
    ParticleActor centerEffect;
    ParticleActor sideEffect;
    /**
     * gunFlag, wingFlag and coinFlag are distinct bits 1, 2 and 4. They are the click values of
     * the three upgrade tabs, and the home/upgrade case masks them. The two costs are the diamond
     * amounts chosen in the coin and energy exchange dialogs. The show* methods reset them to 1,
     * or to 0 when the player has no diamonds. updateHeaderLabels resets them to 1.
     */
    int gunFlag=1,wingFlag=2 , coinFlag= 4,coinExchangeCost=1,energyExchangeCost=1;
    /**
     * Static so addSidePanel can rebuild it without an instance. refreshInventory replaces the
     * object, so other code must not keep an old reference to it.
     */
    public static VerticalGroup sidePanel;
    /**
     * Index of the daily item that can be claimed now, written by updateDailyRewards. The claim
     * and x2 claim handlers pay this index. It keeps its last value once today's gift has been
     * received.
     */
    int dailyDay=0;
    /**
     * Set true when update's countdown runs out, and cleared by setupHome. touchUp only slows the
     * sprite layer when this is true.
     */
    boolean shootReady=false;
    /**
     * Owned by this screen and released in dispose.
     */
    PolygonSpriteBatch batch;
    public GameScreen() {
        batch = new PolygonSpriteBatch();
    }

    /**
     * Creates a new 90 by 700 vertical group and pins it to the right edge of the shared HUD,
     * centred vertically. It does not detach an earlier panel itself; refreshInventory does that
     * before calling.
     */
    public static void addSidePanel() {
        sidePanel=new VerticalGroup();
        sidePanel.setSize(90,700);
        MainGame.hud.addActor(sidePanel,Align.right | Align.center);

    }

    /**
     * Claims the daily item at this index. Its widget is prefix + index, for example
     * "daily/days/3" or "daily/day6". The doubler multiplies the amount by 2. Only today's item
     * pays, once a day.
     */
    public void claimDailyReward(String prefix, int index, boolean doubler) {
        // Both values come from PlayerData, and this method's own code changes neither of them. A
        // tap on a past or future day box returns here before any sound or animation.
        if (PlayerData.getInstance().isReceiveGift() || index != PlayerData.getInstance().getDayGift()) return;
        AudioManager.playSound("catchm.mp3");
        MapGroup itemToCollect =hud.query(prefix+index, MapGroup.class);
        // clearActions stops the endless pulse that updateDailyRewards put on today's box.
        // Disabling touch stops the same box from being tapped again while its reward icons are
        // still flying.
        itemToCollect.clearActions();
        itemToCollect.setTouchable(Touchable.disabled);
        // Animate coin/diamond flying to top-left icon
        Image topLeftIcon = hud.query("home/header/money/ic", Image.class);
        // absPos returns centre points in HUD coordinates. The spawnCoins calls below subtract
        // half the icon's width and height from the target, so icons land at its lower-left
        // corner.
        Vector2 topLeftPos = hud.absPos(topLeftIcon, 0, 0, Align.center);
        Vector2 fromPos = hud.absPos(itemToCollect, 0, 0, Align.center);
        // Written fully qualified because the imported StageManager is the one in app.scene. This
        // other class is told that stage index has been completed.
        com.game.events.StageManager.getInstance().completeStage(index);
        ShopItem itemData =ShopItem.ITEMS[index];
        // Amounts are decimal strings parsed into BigInteger, so large coin values cannot
        // overflow. For example, an amount of "500" with the doubler becomes 1000.
        BigInteger amount = new BigInteger(itemData.amount);
        if (doubler)
            amount=amount.multiply(new BigInteger("2"));

        // Kind 2 pays diamonds and kind 1 pays coins, each with seven icons. Any other kind still
        // plays the sound and disables the box, but adds nothing.
        if (itemData.kind==2) { // Diamond
           spawnCoins(fromPos.x,fromPos.y,topLeftPos.x-topLeftIcon.getWidth()/2f,topLeftPos.y-topLeftIcon.getHeight()/2f,7,"ic_diamond");
            // Diamonds are stored as an int, so Integer.parseInt throws NumberFormatException if
            // the doubled amount is above Integer.MAX_VALUE.
            PlayerData.getInstance().addDiamond(Integer.parseInt(amount.toString()));
        } else if (itemData.kind==1) { // Coin
            spawnCoins(fromPos.x,fromPos.y,topLeftPos.x-topLeftIcon.getWidth()/2f,topLeftPos.y-topLeftIcon.getHeight()/2f,7,"ic_coin_challenge");
            PlayerData.getInstance().addCoins(amount.toString());
        }
        // The seventh day has its own widget, "daily/day6", outside the days list. Its grey frame,
        // tick and disabled claim button are therefore set here, not by the loop in
        // updateDailyRewards.
        if (index == 6) {
            MapGroup day6 = hud.query("daily/day6", MapGroup.class);
            Image frm = day6.query("frm", Image.class);
            frm.setColor(Color.GRAY);
            Image ic = day6.query("ic", Image.class);
            ic.setDrawable(new TextureRegionDrawable(Assets.getAtlasRegion("space", "miniTick")));
            Button claim = hud.query("daily/claim", Button.class);
            claim.setTouchable(Touchable.disabled);
        }
        // Both refreshes read PlayerData again, so the header totals and the ticks on the day
        // boxes reflect this claim.
        updateHeaderLabels();
        updateDailyRewards();
    }
    /**
     * Rebuilds the buff column from GameWorld.getBuffs. The old panel is emptied and detached, a
     * new one is made, and one ProgressIcon is added for each non-null buff. The icons follow the
     * HashMap's iteration order, which is not the order the buffs were added.
     */
    public void refreshInventory() {
        HashMap<Integer, TimedBuffAction.BuffData> currentBuffs = GameWorld.getBuffs();
        // clear also drops the panel's listeners and actions. remove then detaches the panel from
        // the HUD before addSidePanel replaces the static field, so two panels never sit on
        // screen.
        sidePanel.clear();
        sidePanel.remove();
        addSidePanel();

        for (Map.Entry<Integer, TimedBuffAction.BuffData> entry : currentBuffs.entrySet()) {
            TimedBuffAction.BuffData buff = entry.getValue();
            // Map entries may hold null. They are skipped, so no icon is built from a missing
            // buff.
            if (buff == null) {
                continue;
            }
            // Each icon receives the new panel's position, which addSidePanel set through the HUD
            // before this loop runs.
            ProgressIcon icon = new ProgressIcon(buff,sidePanel.getX(),sidePanel.getY());
            sidePanel.addActor(icon);
            icon.addPlayEffect(sidePanel.getX(),sidePanel.getY());
        }
    }
    /**
     * Empties the panel but, unlike refreshInventory, keeps the same group attached to the HUD.
     */
    public void clearSidePanel() {

            sidePanel.clearChildren();
            sidePanel.clear();
    }

    /**
     * Matches the settings toggle and the audio pause state to PlayerData's sound flag. On and off
     * differ only in atlas region and x (343 versus 329). setupHome calls it, and the "sound" case
     * calls it after flipping the flag.
     */
    public void updateSoundIcon() {
        boolean isSound = PlayerData.getInstance().isSound();
        System.out.println("check is sound: "+isSound);
        Image soundIcon = hud.query("setting/sound", Image.class);
        if (isSound) {
            soundIcon.setDrawable(new TextureRegionDrawable(Assets.getAtlasRegion("space", "setting_on")));
            soundIcon.setAlign(Align.topRight);
            soundIcon.setX(343);
            AudioManager.setPaused(false);
        } else {
            soundIcon.setDrawable(new TextureRegionDrawable(Assets.getAtlasRegion("space", "setting_off")));
            soundIcon.setAlign(Align.topRight);
            soundIcon.setX(329);
            AudioManager.setPaused(true);
        }
    }
    /**
     * Closes the win dialog and returns home. Game data is reset, home is rebuilt, and
     * GameWorld.coins is credited, with ten icons flying from the screen centre at y 350 to the
     * money icon.
     */
    public void onWinCollected() {
        GameWorld.resetGameData();
        // Goes through the static instance, which show set to this screen.
        instance.setupHome();
        hud.removeActor(hud.query("win",MapGroup.class));

        // GameWorld.coins is read after resetGameData and setupHome, so the amount credited is
        // whatever those calls leave in it. win/btn_lucky relies on this to pay its tripled coins.
        PlayerData.getInstance().addCoins(GameWorld.coins.toString());
        Image moneyIcon = hud.query("home/header/money/ic", Image.class);

        Vector2 topLeftPos = hud.absPos(moneyIcon, 0, 0, Align.center);
        spawnCoins(StageManager.getWorldWidth()/2f, 350, topLeftPos.x-moneyIcon.getWidth()/2f, topLeftPos.y-moneyIcon.getHeight()/2f,10,"ic_coin_challenge");
        updateHeaderLabels();
    }

    /**
     * The vibrate setting also sets GameConfig.vibrateMillis: 20 when on, 0 when off.
     */
    public void updateVibrateIcon() {
        boolean vibrateEnabled = PlayerData.getInstance().isVibrate();
        Image vibrateIcon = hud.query("setting/vibrate", Image.class);
        // The origin is centred before either branch; the branches set it again before swapping
        // the drawable.
        vibrateIcon.setOrigin(Align.center);

        if (vibrateEnabled) {
            vibrateIcon.setOrigin(Align.center);
            vibrateIcon.setDrawable(new TextureRegionDrawable(Assets.getAtlasRegion("space", "setting_on")));
            vibrateIcon.setX(343);
            GameConfig.vibrateMillis = 20;
        } else {
            vibrateIcon.setOrigin(Align.center);
            vibrateIcon.setDrawable(new TextureRegionDrawable(Assets.getAtlasRegion("space", "setting_off")));
            vibrateIcon.setX(329);
            GameConfig.vibrateMillis = 0;
        }

        System.out.println("check current vibrate: "+PlayerData.getInstance().isVibrate());
    }
    /**
     * Only ids up to the highest unlocked wing index can be selected; a locked id does nothing at
     * all. On success the gun is selected, its frame is marked, the wing panel is redrawn and the
     * plane is respawned.
     */
    public void selectWingGun(String prefix, int id) {
        if (id<=PlayerData.getInstance().getIndexWingUnblock()) {
            GunHelper.selectGun(id);
            MapGroup weaponBox = hud.query(prefix+id, MapGroup.class);
            Image frm = weaponBox.query("frm", Image.class);
            frm.setDrawable(new TextureRegionDrawable(Assets.getAtlasRegion("space", GunHelper.selectedFrame)));
            // updateWingUpgradeUi sets every frame to locked or unlocked and then marks
            // GunHelper's selected gun again, so the frame set just above is drawn once more from
            // the same selection.
            updateWingUpgradeUi();
            spawnPlayer();
        }
    }

    /**
     * Stores the index only. No label or layout is reloaded here.
     */
    public void setLanguage(int index) {
        PlayerData.getInstance().setLanguageIndex(index);
        System.out.println("check current params lang: "+PlayerData.getInstance().getLanguageIndex());
    }

    /**
     * Entries above the virus unlock index are ignored. For a valid one, the encyclopedia dialog
     * is closed, and the info dialog opens over an overlay whose callback hides the overlay and
     * removes the info dialog.
     */
    public void showVirusInfo(String prefix, int index) {
        if (index<=PlayerData.getInstance().getIndexVirusUnlock()) {
            hud.removeActor(hud.query("pedia",MapGroup.class));
            hud.showOverlay(0.7f,()->{
                hud.hideOverlay();
                hud.removeActor(hud.query("virus_info",MapGroup.class));
            });
            hud.addActor(hud.query("virus_info",MapGroup.class),0,0,Align.center);
            // entries is looked up by the same id that show wired to this widget. show walks keys
            // 1 to size, so the value is one of those keys.
            VirusEntry item = VirusEntry.entries.get(index);
            hud.query("virus_info/name", Label.class).setText(item.name);
            hud.query("virus_info/desc_info/desc", Label.class).setText(item.info);
            hud.query("virus_info/desc_tip/desc", Label.class).setText(item.tip);
            hud.query("virus_info/info/diamond",Label.class).setText(item.unlockCost);
            Image icon = hud.query("virus_info/icon", Image.class);
            // The icon region comes from the "space" atlas under the entry's iconName, so each
            // virus needs a region of that name.
            icon.setDrawable(new TextureRegionDrawable(Assets.getAtlasRegion("space", item.iconName)));
        }
    }

    /**
     * Greys the given box's frame and blocks the shared claim button. The box's own touch state is
     * left as it is.
     */
    public void disableClaim(MapGroup boxDays) {
        Image frm = boxDays.query("frm", Image.class);
        frm.setColor(Color.GRAY);
        Button claim = hud.query("daily/claim", Button.class);
        claim.setTouchable(Touchable.disabled);
    }
    /**
     * Whitens the frame and re-enables the shared claim button. updateDailyRewards calls this for
     * every box before deciding that box's final look, so a later step can disable the button
     * again.
     */
    public void enableClaim(MapGroup boxDays) {
        Image frm = boxDays.query("frm", Image.class);
        frm.setColor(Color.WHITE);
        Button claim = hud.query("daily/claim", Button.class);
        claim.setTouchable(Touchable.enabled);
    }

    /**
     * Opens the energy exchange dialog with a spend of one diamond, or zero when the player has
     * none, so the plus and minus buttons start from an amount the player can pay. Both costs are
     * reset, not only the energy one.
     */
    public void showEnergyExchange() {
            coinExchangeCost=1;
        energyExchangeCost=1;
        if (PlayerData.getInstance().getDiamond() <=0) {
            coinExchangeCost=0;
            energyExchangeCost=0;
        }
            // The labels are refreshed before the dialog is added, so it never opens showing an
            // old amount.
            updateExchangeLabels();
         hud.showOverlay(0.7f,()->{
             hud.hideOverlay();
             hud.removeActor(hud.query("energy_exchange",MapGroup.class));
         });
         hud.addActor(hud.query("energy_exchange",MapGroup.class),0,0,Align.center);
    }
    /**
     * At the level cap nothing starts and no energy is taken. Otherwise consumeEnergy runs; when
     * it fails, the energy exchange dialog opens instead.
     */
    public void startPlay() {
        if (PlayerData.getInstance().getLevel()>= GameConfig.maxLevel)
            return;
        if (!PlayerData.getInstance().consumeEnergy()) {
            showEnergyExchange();
            return;
        }
        // Removes the home scene: background, old plane, tap hitbox and particles. The level then
        // starts from GameWorld's own setup.
        if (bgvmtImage!=null)
            bgvmtImage.remove();
        // Sets the sprite layer back to normal speed, in case touchUp had slowed it to 0.1.
        Layer.sprite.getGroup().setTimeScale(1f,0.01f);
        // Called after consumeEnergy so the header shows the energy just spent.
        updateHeaderLabels();
        if (player!=null)
        player.addAction(RemoveActorAction.create());
        if (playerHitbox != null)
        playerHitbox.remove();

        // setupHome spawned these two effects and will spawn new ones, so they must not be touched
        // again after being freed here.
        centerEffect.free();
        sideEffect.free();
        GameWorld.clearEffects();
        hud.removeActor(hud.query("home",MapGroup.class));
        // The play group goes onto the HUD before GameWorld.start, so play widgets such as
        // play/virus_bar exist when update starts setting them.
        hud.addActor(hud.query("play",MapGroup.class),0,0,Align.center);
        GameWorld.start(this);
        // Adds one to the "game" counter. updateChallenges reads counters by mission key, so
        // missions keyed "game" count levels started.
        GameCounter.getInstance().addCount("game",1);
        // With autoFire on, touchDown during boosting calls startFly.
        setAutoFire(true);
        EventTracker.getInstance().trackLevelStart();
    }
    /**
     * Sub-wings left from the previous plane. spawnPlayer removes and frees each one before the
     * new plane appears.
     */
    List<SubWing> subWings=new ArrayList<>();
    /**
     * Replaces the home plane. The old plane is removed through an action, GameWorld respawns a
     * player, and that player becomes this screen's plane. It is centred at y 200, given a new tap
     * hitbox, moved to the lane of whichever upgrade panel is visible, and started on its idle
     * loop.
     */
    public void spawnPlayer() {
        if (player!=null)
            player.addAction(RemoveActorAction.create());
        if (playerHitbox != null)
            playerHitbox.remove();
        if (subWings==null && subWings.size()<=0) {

        } else {
            // Each leftover sub-wing is removed and returned through removeAndFree.
            for (int i = 0; i < subWings.size();i++)
            {
                subWings.get(i).removeAndFree();
            }
        }

        player= (PlayerPlane) PooledActor.obtain(EntityType.PLAYER);
        MapGroup home= MainGame.hud.query("home",MapGroup.class);
        PlaneConfig planeToCreate =PlaneConfig.planes[PlayerData.getInstance().getWingSelected()];
        GameWorld.respawnPlayer();
        // The field is set from GameWorld.player, so this screen and GameWorld share the same
        // plane object.
        player=GameWorld.player;
        player.setPosition(StageManager.getWorldWidth()/2f,200);
        playerHitbox = new Image();
        // The hitbox is 1.5 times the plane in each dimension. For a 100 by 80 plane it is 150 by
        // 120, at x = spriteX + 50 - 75 and y = spriteY - 40 - 120, centred under the sprite.
        // render then resets its y each frame.
        playerHitbox.setSize(player.getWidth()*1.5f, player.getHeight()*1.5f);
        float hitboxX = player.getSprite().getX() + (player.getWidth() / 2f) - (playerHitbox.getWidth() / 2f);
        float hitboxY = player.getSprite().getY()- (player.getHeight() / 2f) - playerHitbox.getHeight();
        playerHitbox.setPosition(hitboxX, hitboxY);
        // Added to the home group, so it leaves the screen with that group when startPlay removes
        // it.
        home.addActor(playerHitbox);
        playerHitbox.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Starts a level from home. startPlay itself refuses at the level cap and opens
                // the energy exchange when energy runs out.
                startPlay();
            }
        });
        // The home plane never fires automatically; only startPlay turns autoFire on.
        autoFire=false;
        // The checks run in order and each one moves the plane. If several panels were visible,
        // the last matching check would win. wingFlag selects the centre lane, and 1 and 3 both go
        // to the lower lane.
        if (hud.query("home/upgrade_wing", MapGroup.class).isVisible()) {
            movePlayerToLane(wingFlag);
        }
        if (hud.query("home/upgrade_coin", MapGroup.class).isVisible()) {
            movePlayerToLane(1);
        }
        if (hud.query("home/upgrade_gun", MapGroup.class).isVisible()) {
            movePlayerToLane(3);
        }
        wingPosition.set(player.getX(),player.getY());
        idlePlayer();

    }
    public boolean isAutoFire() {
        return autoFire;
    }
    /**
     * Redraws the seven-day gift grid from PlayerData. Before today's gift is received, earlier
     * boxes get a grey frame and tick, today's box pulses and becomes dailyDay, and later boxes
     * are greyed and made untouchable. After it is received, earlier boxes get ticks and every
     * other box is greyed.
     */
    public void updateDailyRewards() {
        System.out.println("chekc day daily: "+PlayerData.getInstance().getDayGift());
        // The days list also has a box 6, but the seventh day is shown by the separate
        // "daily/day6" widget, so that box is hidden.
        hud.query("daily/days/"+6, MapGroup.class).setVisible(false);
        // This if has no braces, so the else below belongs to the inner day check. When today's
        // gift was already received, neither branch runs for day6.
        if (!PlayerData.getInstance().isReceiveGift())
            if (PlayerData.getInstance().getDayGift()==6) {
                MapGroup boxDays =hud.query("daily/day6", MapGroup.class);
                // Scales between 1.0 and 1.1 over 0.8 seconds, forever. claimDailyReward stops it
                // with clearActions.
                boxDays.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1.1f,1.1f,
                        0.4f, Interpolation.linear),Actions.scaleTo(1f,1f,0.4f, Interpolation.linear))));
                dailyDay=6;
            } else   {
                // The gift is not yet received but today is not day 6, so the seventh box is
                // greyed and the claim button blocked. The loop below re-enables the button
                // through enableClaim.
                Image frm = hud.query("daily/day6", MapGroup.class).query("frm", Image.class);
                frm.setColor(Color.GRAY);
                Button claim = hud.query("daily/claim", Button.class);
                claim.setTouchable(Touchable.disabled);
            }


        for (int i = 0; i < ShopItem.ITEMS.length; i++) {
           ShopItem item= ShopItem.ITEMS[i];
           MapGroup boxDays=hud.query("daily/days/"+i, MapGroup.class);
           // Amounts are abbreviated through NumberFormatter, so big BigInteger rewards fit in the
           // small label.
           boxDays.query("amount", Label.class).setText(NumberFormatter.abbreviate(new BigInteger(item.amount)));
           if (!PlayerData.getInstance().isReceiveGift()) {
               // enableClaim runs for every box before its branch, so the shared claim button ends
               // enabled whenever a box at or after today comes last. For example, with today at
               // 2, boxes 0 and 1 disable it and boxes 2 and later enable it again.
               enableClaim(boxDays);
               if (i==PlayerData.getInstance().getDayGift()) {
                   boxDays.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1.1f,1.1f,
                           0.4f, Interpolation.linear),Actions.scaleTo(1f,1f,0.4f, Interpolation.linear))));
                   dailyDay=i;
               }else if (i<PlayerData.getInstance().getDayGift()){
                   Image frm = boxDays.query("frm", Image.class);
                   frm.setColor(Color.GRAY);
                   Image ic = boxDays.query("ic", Image.class);
                   ic.setDrawable(new TextureRegionDrawable(Assets.getAtlasRegion("space", "miniTick")));
                   Button claim = hud.query("daily/claim", Button.class);
                   claim.setTouchable(Touchable.disabled);
               } else {
                   // Future days stay visible but greyed, and the box cannot be tapped.
                   // enableClaim has already whitened the frame, so it is greyed again here.
                   Image frm = boxDays.query("frm", Image.class);
                   frm.setColor(Color.GRAY);
                   boxDays.setTouchable(Touchable.disabled);
               }
           } else {
               System.out.println("disable claim");
              // Today's gift is received. Past days still get ticks, and every day from today on
              // is greyed through disableClaim.
              if (i<PlayerData.getInstance().getDayGift()){
                   Image frm = boxDays.query("frm", Image.class);
                   frm.setColor(Color.GRAY);
                   Image ic = boxDays.query("ic", Image.class);
                   ic.setDrawable(new TextureRegionDrawable(Assets.getAtlasRegion("space", "miniTick")));
                   Button claim = hud.query("daily/claim", Button.class);
                   claim.setTouchable(Touchable.disabled);
               } else {
                   disableClaim(boxDays);
               }
           }

        }
    }

    // Debug keyboard shortcuts
    @Override
    public boolean keyDown(int keycode) {
        // Each key is checked on its own, and most call into GameWorld.player, so they need a live
        // level. A ends the level at once: the plane is freed, the play group removed, and the win
        // dialog shown with the current coins on the doubled path, then the game data is reset. P
        // slows the sprite layer to 0.1, and U restores it to 1.
        if (keycode==Input.Keys.SPACE)
            GameWorld.player.playHeal();

        if (keycode==Input.Keys.C)
            GameWorld.player.toggleFlag();
        if (keycode==Input.Keys.B)
            GameWorld.activateBuff(4);
        if (keycode==Input.Keys.P) {
             Layer.sprite.getGroup().setTimeScale(0.1f,3f);

        }
        if (keycode==Input.Keys.U) {
            Layer.sprite.getGroup().setTimeScale(1f,3f);

        }
        if (keycode==Input.Keys.E)
            GameWorld.createPartner();
        if (keycode==Input.Keys.T)
            GameWorld.player.stopFly();
        if (keycode==Input.Keys.A) {

            GameWorld.player.clearActions();
            GameWorld.player.removeAndFree();
            removePlayScreen();
            showWin(GameWorld.coins, true);
            GameWorld.resetGameData();
        }
        if (keycode==Input.Keys.S)
            startPlay();
        // Returns whatever the base screen returns, so none of these keys consume the event on
        // their own.
        return super.keyDown(keycode);
    }

    /**
     * Each dialog's spend label shows the chosen diamond count, and its get label shows what
     * PlayerData turns that count into. It runs after every cost change, including the reset in
     * updateHeaderLabels.
     */
    public void updateExchangeLabels() {
        Label coinSpendLabel=hud.query("coin_exchange/spend/lb_spend", Label.class);
        coinSpendLabel.setText(""+coinExchangeCost);
        Label energySpendLabel=hud.query("energy_exchange/spend/lb_spend", Label.class);
        energySpendLabel.setText(""+energyExchangeCost);
        Label coinGetLabel=hud.query("coin_exchange/get/lb_get", Label.class);
        coinGetLabel.setText(""+ PlayerData.getInstance().getPriceText(coinExchangeCost));
        Label energyGetLabel=hud.query("energy_exchange/get/lb_get", Label.class);
        energyGetLabel.setText(""+ PlayerData.getInstance().energyForAmount(energyExchangeCost));
    }

    /**
     * Fills the win dialog's header from the same PlayerData values as the home header. Gold is
     * abbreviated; energy and diamonds are shown as whole numbers.
     */
    public void updateWinLabels() {
        Label money=hud.query("win/header/money/amount", Label.class);
        money.setText(NumberFormatter.abbreviate(new BigInteger(PlayerData.getInstance().getGold())));
        Label energy=hud.query("win/header/energy/amount", Label.class);
        energy.setText(""+PlayerData.getInstance().getEnergy());
        Label diamond=hud.query("win/header/diamond/amount", Label.class);
        diamond.setText(""+ PlayerData.getInstance().getDiamond());
    }

    /**
     * Pays for the time since getLastOnlineCoinReward. Each whole minute adds a tenth of the
     * per-level gold reward to the collectable reward, and each whole five minutes adds one energy
     * directly. Integer division drops partial minutes and remainders. For example, 17.5 minutes
     * with a per-level reward of 250 gives 25 per minute, 17 × 25 = 425 gold and 1,050,000 /
     * 300,000 = 3 energy.
     */
    public void computeOfflineEarnings() {
        BigInteger valuePerLevel=UpgradeCosts.getInstance().getGoldRewardPerLevel();
        long now = System.currentTimeMillis();
       long elapsedMillis = now- PlayerData.getInstance().getLastOnlineCoinReward();
       System.out.println("check last substract: "+elapsedMillis);
       // The long is turned into a decimal string and parsed, so the rest of the arithmetic runs
       // in BigInteger together with the gold values.
       BigInteger elapsed=new BigInteger(""+elapsedMillis);
        BigInteger priceOneMin=valuePerLevel.divide(new BigInteger("10"));
        BigInteger totalCollect = elapsed.divide(BigInteger.valueOf(60*1000)).multiply(priceOneMin);
        PlayerData.getInstance().addGoldReward(totalCollect.toString());
        BigInteger energyCollect = elapsed.divide(BigInteger.valueOf(5 * 60 * 1000));
        // intValue narrows the energy count to an int for addEnergy.
        PlayerData.getInstance().addEnergy(energyCollect.intValue());
        // The collect label is refreshed before the header, so both show the new totals once show
        // has loaded them.
        updateCollectAmount();
        updateHeaderLabels();
    }

    /**
     * Progress is the mission's count over mission.goal, times 100. For example, 3 of 10 gives 30.
     * mission.goal is the target count here, while click_challenge pays out mission.reward.
     */
    public void updateChallenges() {
        // Missions are looked up by keys 1 to size. The widget paths use the same number, so key 1
        // maps to "challenge1".
        for (int i = 0; i <Mission.MISSIONS.size ; i++) {
            int index=i+1;
            Mission mission = Mission.MISSIONS.get(index);
            // Diamond missions swap the coin image for the diamond region, stretched and scaled by
            // 1.5. Other missions keep the layout's coin image.
            if (mission.rewardType.equals("diamond")) {
                Image coin=hud.query("challenge/challenge/challenge"+(i+1)+"/challenge"+(i+1)+"/coin", Image.class);
             coin.setDrawable(new TextureRegionDrawable(Assets.getAtlasRegion("space", "ic_diamond")));
             coin.setScaling(Scaling.stretch);
             coin.setScale(1.5f);
            }
            int progressCount= GameCounter.getInstance().getCount(mission.key);
            float percent=0f;
            // A count of 0 leaves percent at 0 without dividing. The count is converted to float
            // first, so for example 7 of 20 gives 35 and not 0.
            if (progressCount!=0)
            percent= ((progressCount*1f) / mission.goal) *100;
            ProgressBar progress=hud.query("challenge/challenge/challenge"+(i+1)+"/progress", ProgressBar.class);
           progress.setPercent(percent,false);
            String bgName="";
            // Three states come out of this check. Done but not collected gives an active
            // "btn_collect" button. Done and collected, meaning the mission's pref is true, gives
            // a disabled tick. Below 100 gives a disabled "btn_collected" image. A count above the
            // goal, such as 12 of 10, is still done.
            if (percent>=100f) {
                if (!PlayerData.getInstance().getPrefBoolean(mission.key)) {
                    hud.query("challenge/challenge/challenge"+(i+1)+"/btn", Button.class).setTouchable(Touchable.enabled);
                    bgName= "btn_collect";
                } else {
                    hud.query("challenge/challenge/challenge"+(i+1)+"/btn", Button.class).setTouchable(Touchable.disabled);
                    bgName="tick";
                }
            } else {
                hud.query("challenge/challenge/challenge"+(i+1)+"/btn", Button.class).setTouchable(Touchable.disabled);
                bgName="btn_collected";
            }
            hud.query("challenge/challenge/challenge"+(i+1)+"/name", Label.class).setText(mission.description);
           // The background is rebuilt from bgName on every refresh, so it always matches the
           // state chosen above.
           hud.query("challenge/challenge/challenge"+(i+1)+"/btn", Button.class).setBg(new Image(Assets.getAtlasRegion("space",bgName)));
        }
    }
    /**
     * value is the int registered for this event in clickConnect, for example a flag, weapon id,
     * virus id or mission id.
     */
    @Override
    public void handleEvent(Actor actor, String event, int value, Object param) {
        // Each dialog case follows the same pattern. showOverlay gets a callback that hides the
        // overlay and removes that dialog, and then the dialog is added centred on the HUD.
        switch (event)
        {
            case "home/function/settings":
                AudioManager.playSound("Click1.mp3");
                hud.showOverlay(0.5f,()->{
                    hud.hideOverlay();
                    hud.removeActor(hud.query("setting",MapGroup.class));
                });
                hud.addActor(hud.query("setting",MapGroup.class),0,0,Align.center);
                break;
            case "home/function/virus":
                AudioManager.playSound("Click1.mp3");
                hud.showOverlay(0.7f,()->{
                 hud.hideOverlay();
                 hud.removeActor(hud.query("pedia",MapGroup.class));
                });
                hud.addActor(hud.query("pedia",MapGroup.class),0,0,Align.center);
                break;
            case "home/function/mission":
            AudioManager.playSound("Click1.mp3");
            hud.showOverlay(0.7f,()->{
                    hud.hideOverlay();
                    hud.removeActor(hud.query("daily",MapGroup.class));
                });
                // Rewards are redrawn before the dialog appears, so dailyDay is current when claim
                // is pressed.
                updateDailyRewards();
                hud.addActor(hud.query("daily",MapGroup.class),0,0,Align.center);
                break;
            case "challenge":
                AudioManager.playSound("Click1.mp3");
                hud.showOverlay(0.7f,()->{
                    hud.hideOverlay();
                    hud.removeActor(hud.query("challenge",MapGroup.class));
                });
                System.out.println("click daily challenge");
                // Progress is redrawn before the dialog is shown, so counters changed during the
                // last level appear.
                updateChallenges();
                hud.addActor(hud.query("challenge",MapGroup.class),0,0,Align.center);
                break;
            case "win/btn":
                AudioManager.playSound("Click1.mp3");
                // The interstitial is requested, and the coins are collected straight away without
                // waiting for the ad to close.
                AdsManager.showInterstitial();
                onWinCollected();
                 break;
            case "home/upgrade":
                 // value is one of the three flag bits, and masking shows only the matching panel.
                 // For example, value 4 shows upgrade_coin and hides the wing and gun panels.
                 hud.query("home/upgrade_wing", MapGroup.class).setVisible(
                            (wingFlag&value) >0);
                hud.query("home/upgrade_coin", MapGroup.class).setVisible(
                                    (coinFlag&value) >0
                                );
                hud.query("home/upgrade_gun", MapGroup.class).setVisible(
                                (gunFlag & value)>0
                                );
                // value = 2 (wingFlag) moves the plane to the centre lane. Both 1 (gun) and 4
                // (coin) fall through to the lower lane.
                movePlayerToLane(value);
                break;
            case "clickGun3":
                AudioManager.playSound("subwing_sl.wav");
                // value is the weapon id that show wired to this gun box.
                selectWingGun("home/upgrade_wing/guns/",value);
                break;
            case "upgradeWing_rate":
                     // Gold is stored as a decimal string. The two comparisons together refuse
                     // only when gold is strictly below the cost, so gold equal to the cost buys
                     // the upgrade and leaves 0. On refusal the coin exchange dialog opens and the
                     // handler returns.
                     BigInteger goldForWingStrength = new BigInteger(PlayerData.getInstance().getGold());
                    if (goldForWingStrength.compareTo(UpgradeCosts.getInstance().getWingStrengthUpgradeCost())<=0 && goldForWingStrength.compareTo(UpgradeCosts.getInstance().getWingStrengthUpgradeCost())!=0)
                    {
                        AudioManager.playSound("click_deni.mp3");
                        showCoinExchange();
                        return;
                    }
                 AudioManager.playSound("Click1.mp3");
                 // Gold is subtracted before the upgrade call, so the cost taken is the current
                 // level's price. The UI refresh afterwards shows the next price.
                 PlayerData.getInstance().subtractGold(UpgradeCosts.getInstance().getWingStrengthUpgradeCost());
                 GunHelper.upgradeSelectedWingStrength();
                 updateWingUpgradeUi();
                 updateHeaderLabels();
                break;
            case "upgradeWing_power":
                 BigInteger goldForWingPower=new BigInteger(PlayerData.getInstance().getGold());
                // Same affordability check as upgradeWing_rate, this time against the wing fire
                // power cost.
                if (goldForWingPower.compareTo(UpgradeCosts.getInstance().getWingFirePowerUpgradeCost())<=0 && goldForWingPower.compareTo(UpgradeCosts.getInstance().getWingFirePowerUpgradeCost())!=0)
                {
                  AudioManager.playSound("click_deni.mp3");
                    showCoinExchange();
                    return;
                }
                AudioManager.playSound("Click1.mp3");
                PlayerData.getInstance().subtractGold(UpgradeCosts.getInstance().getWingFirePowerUpgradeCost());
                GunHelper.upgradeSelectedWingFirePower();
                updateWingUpgradeUi();
                updateHeaderLabels();
                break;
            case "gold_upgrade_rate":
                BigInteger goldForCoinValue=new BigInteger(PlayerData.getInstance().getGold());
                // Same check against the gold value upgrade cost. The coin panel is redrawn
                // afterwards, because its multiplier and price change.
                if (goldForCoinValue.compareTo(UpgradeCosts.getInstance().getGoldValueUpgradeCost())<=0 && goldForCoinValue.compareTo(UpgradeCosts.getInstance().getGoldValueUpgradeCost())!=0)
                {
                    AudioManager.playSound("click_deni.mp3");
                    showCoinExchange();
                    return;
                }
                AudioManager.playSound("Click1.mp3");
                PlayerData.getInstance().subtractGold(UpgradeCosts.getInstance().getGoldValueUpgradeCost());
                UpgradeCosts.getInstance().upgradeGoldValue();
                updateCoinUpgradeUi();
                updateHeaderLabels();
                break;
            case "gold_upgrade_reward":
                BigInteger goldForCoinReward=new BigInteger(PlayerData.getInstance().getGold());
                // Same check against the daily gold reward upgrade cost. That level also feeds the
                // offline earnings computed by computeOfflineEarnings.
                if (goldForCoinReward.compareTo(UpgradeCosts.getInstance().getGoldRewardUpgradeCost())<=0 && goldForCoinReward.compareTo(UpgradeCosts.getInstance().getGoldRewardUpgradeCost())!=0)
                {
                    AudioManager.playSound("click_deni.mp3");
                    showCoinExchange();
                    return;
                }
                AudioManager.playSound("Click1.mp3");
                PlayerData.getInstance().subtractGold(UpgradeCosts.getInstance().getGoldRewardUpgradeCost());
                UpgradeCosts.getInstance().upgradeGoldReward();
                updateCoinUpgradeUi();
                updateHeaderLabels();
                break;
            case "plane_upgrade_rate":
                BigInteger goldForFireRate=new BigInteger(PlayerData.getInstance().getGold());
                // Same check against the plane fire rate cost. The gun panel then shows the new
                // fire interval.
                if (goldForFireRate.compareTo(UpgradeCosts.getInstance().getPlaneFireRateUpgradeCost())<=0 && goldForFireRate.compareTo(UpgradeCosts.getInstance().getPlaneFireRateUpgradeCost())!=0)
                {
                    AudioManager.playSound("click_deni.mp3");
                    showCoinExchange();
                    return;
                }
                AudioManager.playSound("Click1.mp3");
                PlayerData.getInstance().subtractGold(UpgradeCosts.getInstance().getPlaneFireRateUpgradeCost());
                UpgradeCosts.getInstance().upgradePlaneFireRate();
                updateGunUpgradeUi();
                updateHeaderLabels();
                break;
            case "plane_upgrade_power":
                BigInteger goldForFirePower=new BigInteger(PlayerData.getInstance().getGold());
                // Same check against the plane fire power cost. The gun panel then shows the new
                // damage.
                if (goldForFirePower.compareTo(UpgradeCosts.getInstance().getPlaneFirePowerUpgradeCost())<=0 && goldForFirePower.compareTo(UpgradeCosts.getInstance().getPlaneFirePowerUpgradeCost())!=0)
                {
                    AudioManager.playSound("click_deni.mp3");
                    showCoinExchange();
                    return;
                }
                AudioManager.playSound("Click1.mp3");
                PlayerData.getInstance().subtractGold(UpgradeCosts.getInstance().getPlaneFirePowerUpgradeCost());
                UpgradeCosts.getInstance().upgradePlaneFirePower();
                updateGunUpgradeUi();
                updateHeaderLabels();
                break;
            case "claimReward":
                // Days 0 to 5 use the days list paths, and day 6 uses the "daily/day" prefix,
                // which gives "daily/day6".
                if (dailyDay<6) {
                    claimDailyReward("daily/days/",  dailyDay, false);
                } else
                    claimDailyReward("daily/day",  dailyDay, false);
                // The claim button is disabled here even if claimDailyReward returned early on its
                // guard.
                hud.query("daily/claim", Button.class).clearActions();
                hud.query("daily/claim", Button.class).setTouchable(Touchable.disabled);
                break;
            case "claimRewardX2":
                System.out.println("x2 reward");
                // The claim happens only inside the rewarded callback, and only when rewarded is
                // true; a closed or failed ad claims nothing. dailyDay is read when the callback
                // runs, not when the button was pressed.
                AdsManager.showRewarded(rewarded->{
                    if (rewarded) {
                        // Only completed ads are counted under "ads", so missions keyed "ads"
                        // count finished rewarded views.
                        GameCounter.getInstance().addCount("ads",1);

                        if (dailyDay<6) {
                            claimDailyReward("daily/days/", dailyDay, true);
                        } else
                            claimDailyReward("daily/day", dailyDay, true);
                        hud.query("daily/claim", Button.class).clearActions();
                        hud.query("daily/claim", Button.class).setTouchable(Touchable.disabled);
                    }
                });
                break;
            case "dailyGift_click":
                AudioManager.playSound("Click1.mp3");
                // value is the box index 0 to 5 wired in show. claimDailyReward ignores any index
                // that is not today's.
                claimDailyReward("daily/days/", value,false);
                break;
            case "dailyGift_click7":
            AudioManager.playSound("Click1.mp3");
            // Wired with value 6 in show, so the seventh box resolves to "daily/day6".
            claimDailyReward("daily/day", value,false);
                break;
            case "clickVirus":
                AudioManager.playSound("Click1.mp3");
                showVirusInfo("pedia/pedias/", value);
                break;
            case "clickLang":
                AudioManager.playSound("Click1.mp3");
                System.out.println("click lang: "+value);
                setLanguage(value);
                break;
            case "click_Gold":
                AudioManager.playSound("Click1.mp3");
                showCoinExchange();
                break;
            case "click_Energy":
                AudioManager.playSound("Click1.mp3");
                showEnergyExchange();
                break;
            // Only resets the exchange costs; this event opens no dialog.
            case "click_Diamond":
                AudioManager.playSound("Click1.mp3");
                coinExchangeCost=1;
                energyExchangeCost=1;
                if (PlayerData.getInstance().getDiamond() <=0) {
                    coinExchangeCost=0;
                    energyExchangeCost=0;
                }
                break;
            case "click_ex_gold":
                AudioManager.playSound("Click1.mp3");
                // Proceeds only when diamonds are positive and at least energyExchangeCost;
                // otherwise the deny sound plays. On success the diamonds are exchanged and ten
                // coin icons fly from the dialog button to the money icon.
                if ( !(PlayerData.getInstance().getDiamond() <=0 || (PlayerData.getInstance().getDiamond() -energyExchangeCost) <0)) {
                 AudioManager.playSound("catchm.mp3");
                 PlayerData.getInstance().buyCoinsWithDiamonds(coinExchangeCost);
                    Image moneyIcon = hud.query("home/header/money/ic", Image.class);

                    Button exchangeButton = hud.query("coin_exchange/btn", Button.class);
                    Vector2 topLeftPos = hud.absPos(moneyIcon, 0, 0, Align.center);
                    Vector2 fromPos = hud.absPos(exchangeButton, 0, 0, Align.center);

                    spawnCoins(fromPos.x,fromPos.y,topLeftPos.x-moneyIcon.getWidth()/2f,topLeftPos.y-moneyIcon.getHeight()/2f,10,"ic_coin_challenge");
                    updateHeaderLabels();
                } else {
                    AudioManager.playSound("click_deni.mp3");
                }
                break;
            case "click_ex_energy":
                AudioManager.playSound("Click1.mp3");
                // Same guard as click_ex_gold, but a failed attempt plays no deny sound.
                // refillEnergy receives the chosen diamond count.
                if ( !(PlayerData.getInstance().getDiamond() <=0 || (PlayerData.getInstance().getDiamond() -energyExchangeCost) <0)) {
                   PlayerData.getInstance().refillEnergy(energyExchangeCost);
                    // The number of energy icons flown is the diamonds spent times
                    // GameConfig.energyPerDiamond.
                    int iconCount = energyExchangeCost*GameConfig.energyPerDiamond;
                    Image energyIcon = hud.query("home/header/energy/icE", Image.class);

                    Button exchangeButton = hud.query("energy_exchange/btn", Button.class);
                    Vector2 topLeftPos = hud.absPos(energyIcon, 0, 0, Align.center);
                    Vector2 fromPos = hud.absPos(exchangeButton, 0, 0, Align.center);

                    spawnCoins(fromPos.x,fromPos.y,topLeftPos.x-energyIcon.getWidth()/2f,topLeftPos.y-energyIcon.getHeight()/2f,iconCount,"ic_energy");
                    updateHeaderLabels();
                }
                break;
            case "click_plus_diamond":
                AudioManager.playSound("Click1.mp3");
               // value = 1 adjusts the energy dialog and value = 2 the coin dialog, matching the
               // ints given in show(). The amount is capped at the current diamond count.
               if (value==1) {
                   // With 0 diamonds the cap brings the count straight back to 0, so a player
                   // without diamonds cannot raise it.
                   energyExchangeCost++;
                   if (energyExchangeCost>PlayerData.getInstance().getDiamond())
                       energyExchangeCost= PlayerData.getInstance().getDiamond();
               } else if (value==2) {
                   coinExchangeCost++;
                   if (coinExchangeCost>PlayerData.getInstance().getDiamond())
                       coinExchangeCost= PlayerData.getInstance().getDiamond();
               }
               updateExchangeLabels();

                break;
            case "click_minus_diamond":
                AudioManager.playSound("Click1.mp3");
                if (value==1) {
                    // Floors at 0, so 1 becomes 0 and 0 stays 0. The dialog can show a spend of 0,
                    // and the exchange guards then run against that value.
                    energyExchangeCost--;
                    if (energyExchangeCost<=0)
                        energyExchangeCost=0;
                } else if (value==2) {
                    coinExchangeCost--;
                    if (coinExchangeCost<=0)
                        coinExchangeCost=0;
                }
                updateExchangeLabels();
                break;
            case "click_getGold_Reward":
                // compareTo returning 1 means the stored reward is strictly positive. The reward
                // is added to gold and animated with five icons from the centre of the collect
                // box. It is then cleared, the label reset and the box made untouchable.
                BigInteger reward = new BigInteger(PlayerData.getInstance().getGoldReward());
                if (reward.compareTo(BigInteger.ZERO)==1) {
                    AudioManager.playSound("catchm.mp3");
                    PlayerData.getInstance().addCoins(PlayerData.getInstance().getGoldReward());
                    Image moneyIcon = hud.query("home/header/money/ic", Image.class);
                    MapGroup collect=hud.query("home/collect", MapGroup.class);
                    Vector2 topLeftPos = hud.absPos(moneyIcon, 0, 0, Align.center);
                    spawnCoins(collect.getX()+collect.getWidth()/2f,collect.getY()+collect.getHeight()/2f,topLeftPos.x-moneyIcon.getWidth()/2f,topLeftPos.y-moneyIcon.getHeight()/2f,5,"ic_coin_challenge");
                    updateHeaderLabels();

                    // Cleared after addCoins has read the same string, so the amount is credited
                    // exactly once per tap.
                    PlayerData.getInstance().clearGoldReward();
                    updateCollectAmount();
                    hud.query("home/collect", MapGroup.class).setTouchable(Touchable.disabled);

                } else {
                    AudioManager.playSound("click_deni.mp3");
                }
                break;
            case "click_limited_pack":
                AudioManager.playSound("Click1.mp3");
                hud.showOverlay(0.7f,()->{
                    hud.hideOverlay();
                    hud.removeActor(hud.query("limited",MapGroup.class));
                });
                hud.addActor(hud.query("limited",MapGroup.class),0,0,Align.center);
                break;
            case "click_challenge":
                AudioManager.playSound("Click1.mp3");
                // value is the mission id wired in show. The button becomes a tick and the
                // mission's pref key is set true, so updateChallenges keeps showing it as
                // collected. Diamond missions pay mission.reward diamonds with five icons toward
                // the diamond icon, offset by half its size. Others pay coins with ten icons,
                // offset by a quarter of the money icon's size.
                Mission mission=Mission.MISSIONS.get(value);
                Button btn=hud.query("challenge/challenge/challenge"+mission.id+"/btn", Button.class);
                btn.setBg(new Image(Assets.getAtlasRegion("space","tick")));
                btn.setTouchable(Touchable.disabled);
                PlayerData.getInstance().setPrefTrue(mission.key);
                // Starts as the shared Vector2.Zero constant, but each branch replaces the
                // reference with the button's centre before use, so the constant is never written
                // to.
                Vector2 fromPos=Vector2.Zero;

                Image moneyIcon = hud.query("home/header/money/ic", Image.class);
                Image diamondIcon = hud.query("home/header/diamond/icD", Image.class);
                String iconName="";
                int iconCount=0;

                float offsetX=0;
                float offsetY=0;
                if (mission.rewardType.equals("diamond")) {
                    iconName="ic_diamond_sm";
                    iconCount=5;
                    PlayerData.getInstance().addDiamond(mission.reward);
                    Vector2 topLeftPos = hud.absPos(diamondIcon, 0, 0, Align.center);
                    offsetX=diamondIcon.getWidth()/2f;
                    offsetY=diamondIcon.getHeight()/2f;
                    fromPos=hud.absPos(btn, 0,0,Align.center);
                    spawnCoins(fromPos.x,fromPos.y,topLeftPos.x-offsetX,topLeftPos.y-offsetY,iconCount,iconName);
                } else {

                    iconName="ic_coin_sm";
                    iconCount=10;
                    PlayerData.getInstance().addCoins(""+mission.reward);
                    Vector2 topLeftPos = hud.absPos(moneyIcon, 0, 0, Align.center);
                    offsetX=moneyIcon.getWidth()/4f;
                    offsetY=moneyIcon.getHeight()/4f;
                    fromPos=hud.absPos(btn, 0,0,Align.center);
                    spawnCoins(fromPos.x,fromPos.y,topLeftPos.x-offsetX,topLeftPos.y-offsetY,iconCount,iconName);
                }
                updateHeaderLabels();
                break;

            // Wired to play/info in show; this case does nothing.
            case "tang":

                break;
            // Wired to play/virus_bar in show; this case does nothing.
            case "giam":

                break;
            case "vibrate":

                // Flips the stored flag, and updateVibrateIcon then applies it to the icon and to
                // GameConfig.vibrateMillis.
                PlayerData.getInstance().setVibrate(!PlayerData.getInstance().isVibrate());
                updateVibrateIcon();
                break;
            case "sound":
                PlayerData.getInstance().setSound(!PlayerData.getInstance().isSound());
                updateSoundIcon();
                break;
            case "language":
                System.out.println("lang click");
                // The settings dialog and its overlay are closed first, so only one overlay is
                // open. The language list then opens with its own closing callback.
                hud.hideOverlay();
                hud.removeActor(hud.query("setting",MapGroup.class));
                hud.showOverlay(0.5f,()->{
                    hud.hideOverlay();
                    hud.removeActor(hud.query("lang",MapGroup.class));
                });
                hud.addActor(hud.query("lang",MapGroup.class),0,0,Align.center);

                break;
            case "feedback":
                System.out.println("feed click");
                break;
            case "about":
                System.out.println("about click");
                break;
            case "win/btn_lucky":
                // Only acts when a rewarded ad is ready; otherwise the tap does nothing. After a
                // completed view the level's coins are tripled, so 200 becomes 600, before
                // onWinCollected credits them.
                if (AdsManager.isRewardedReady()) {
                    AdsManager.showRewarded(rewarded->{
                        if (rewarded) {
                            GameCounter.getInstance().addCount("ads",1);
                            GameWorld.coins=GameWorld.coins.multiply(BigInteger.valueOf(3));
                            onWinCollected();
                        }
                    });
                }
                break;

        }
    }

    /**
     * Shows the coin value and daily bonus levels with their current values, then the two upgrade
     * prices through updateCoinUpgradeButtons.
     */
    public void updateCoinUpgradeUi() {
        hud.query("home/upgrade_coin/rate_lv", Label.class).setText("Coin Value: "+ PlayerData.getInstance().getGoldValueLevel());
        hud.query("home/upgrade_coin/power_lv", Label.class).setText("Daily bonus: "+PlayerData.getInstance().getGoldRewardLevel());
        hud.query("home/upgrade_coin/rate_value", Label.class).setText(
                ""+ UpgradeCosts.getInstance().getGoldValueMultiplier());
        hud.query("home/upgrade_coin/power_value", Label.class).setText(""+UpgradeCosts.getInstance().getGoldRewardPerLevel());
        updateCoinUpgradeButtons();
    }
    /**
     * Shows the plane's fire rate and power levels, the fire interval and damage they give, and
     * then the two upgrade prices.
     */
    public void updateGunUpgradeUi() {
        hud.query("home/upgrade_gun/rate_lv", Label.class).setText("Fire rate lv: "+ PlayerData.getInstance().getPlaneFireRateLevel());
        hud.query("home/upgrade_gun/power_lv", Label.class).setText("Fire Power lv: "+PlayerData.getInstance().getPlaneFirePowerLevel());
        hud.query("home/upgrade_gun/rate_value", Label.class).setText(
                ""+ UpgradeCosts.getInstance().getPlaneFireInterval());
        hud.query("home/upgrade_gun/power_value", Label.class).setText(""+UpgradeCosts.getInstance().getPlaneDamage());
        updateGunUpgradeButtons();
    }
    /**
     * Redraws the wing panel. Each gun icon comes from the play atlas at 0.95 scale, lock frames
     * come from updateGunStates, then the selected gun's frame is set, followed by the selected
     * wing's levels, values and upgrade prices.
     */
    public void updateWingUpgradeUi() {
        // The selected gun's frame is drawn with the selection region after every frame's lock
        // state is set.
        for (int i=0;i<PlaneWeapon.weapons.size;i++) {
            int id=i+1;
            // Weapons are looked up by keys 1 to size, while the widget path uses each weapon's
            // own id.
            PlaneWeapon weapon=PlaneWeapon.weapons.get(id);
            int idWing=weapon.id;
            MapGroup gunBox= hud.query("home/upgrade_wing/guns/"+idWing, MapGroup.class);
            Image ic=gunBox.query("ic", Image.class);
            ic.setDrawable(new TextureRegionDrawable(Assets.getAtlasRegion("play",weapon.textureName)));
            ic.setScale(0.95f);
        }
        updateGunStates("home/upgrade_wing/guns/");
        MapGroup selectedGun=hud.query("home/upgrade_wing/guns/"+GunHelper.getSelectedGunId(), MapGroup.class);
        Image selectedGunFrame=selectedGun.query("frm", Image.class);
        selectedGunFrame.setDrawable(new TextureRegionDrawable(Assets.getAtlasRegion("space", GunHelper.selectedFrame)));
        hud.query("home/upgrade_wing/rate_lv", Label.class).setText("Strength: "+ PlayerData.getInstance().getWingStrengthLevel(PlayerData.getInstance().getWingSelected()));
        hud.query("home/upgrade_wing/power_lv", Label.class).setText("Fire power: "+PlayerData.getInstance().getWingFirePowerLevel(PlayerData.getInstance().getWingSelected()));
        hud.query("home/upgrade_wing/rate_value", Label.class).setText(
                ""+ UpgradeCosts.getInstance().getWingStrengthText());
        hud.query("home/upgrade_wing/power_value", Label.class).setText(""+UpgradeCosts.getInstance().getWingFirePowerText());
        hud.query("home/upgrade_wing/btn_rate", Button.class).setText(
                ""+ UpgradeCosts.getInstance().getWingStrengthUpgradeText()
        );
        hud.query("home/upgrade_wing/btn_power", Button.class).setText(
                ""+ UpgradeCosts.getInstance().getWingFirePowerUpgradeText()
        );
    }
    /**
     * Also resets both exchange costs to 1 and refreshes the dialog labels. Any header refresh,
     * for example after an upgrade or a claim, therefore discards a cost chosen with the plus and
     * minus buttons.
     */
    public void updateHeaderLabels() {
       Label money=hud.query("home/header/money/amount", Label.class);
        money.setText(NumberFormatter.abbreviate(new BigInteger(PlayerData.getInstance().getGold())));
        Label energy=hud.query("home/header/energy/amount", Label.class);
        energy.setText(""+PlayerData.getInstance().getEnergy());
        Label diamond=hud.query("home/header/diamond/amount", Label.class);
        diamond.setText(""+ PlayerData.getInstance().getDiamond());
        coinExchangeCost=1;
        energyExchangeCost=1;
        updateExchangeLabels();
    }

    @Override
    public boolean touchDownAt(float screenX, float screenY, int pointer, int button) {
       // Passes through unchanged; all touch handling here is in touchDown, touchDragged and
       // touchUp.
       return super.touchDownAt(screenX,screenY, pointer, button);
    }
    public void updateLevelLabels() {
            // Shows the previous, current and next level numbers. For example, at level 7 it shows
            // 6, 7 and 8.
            hud.query("home/level/pre_lv", Label.class).setText(PlayerData.getInstance().getLevel()-1);
        hud.query("home/level/cur_lv", Label.class).setText(PlayerData.getInstance().getLevel()+0);
        hud.query("home/level/next_lv", Label.class).setText(PlayerData.getInstance().getLevel()+1);
    }

    /**
     * Countdown in seconds used by update. Each time it runs out, shootReady is set and the
     * countdown restarts at 3. setupHome also puts it back to 3.
     */
    float timer=2f;
    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        touchCount++;
        if (pointer>=10) return false;
        if (super.touchDown(screenX, screenY, pointer, button)) return true;
        if (GameWorld.player!=null){
            if (GameWorld.player.isBoosting()){
                touchX[pointer]=screenX;
                touchY[pointer]=screenY;
                Layer.sprite.getGroup().setTimeScale(1f,1f);
                if (isAutoFire())
                GameWorld.player.startFly();
                return true;
            }
        }
        return false;
    }

    /**
     * With doubler true, the level row shows level-2, level-1 and level, for example 5, 6 and 7 at
     * level 7. The energy bonus text is shown, and animateLevelUp plays after 1.5 seconds. With
     * doubler false, the row shows level-1, level and level+1, and the bonus is hidden.
     */
    public void showWinLevel(boolean doubler) {
        if (doubler) {
            hud.query("win/level/pre_lv", Label.class).setText(PlayerData.getInstance().getLevel()-2);
            hud.query("win/level/cur_lv", Label.class).setText(PlayerData.getInstance().getLevel()-1);
            hud.query("win/level/next_lv", Label.class).setText(PlayerData.getInstance().getLevel());
            hud.query("win/energy", MapGroup.class).setVisible(true);
            hud.query("win/txtEarn", Label.class).setVisible(true);
            hud.query("win/energy/e_add", Label.class).setText("x"+ GameConfig.getWinGameEnergy());
            hud.addAction(Actions.delay(1.5f,Actions.run(()->{
                animateLevelUp();
            })));
        } else {
            hud.query("win/level/pre_lv", Label.class).setText(PlayerData.getInstance().getLevel()-1);
            hud.query("win/level/cur_lv", Label.class).setText(PlayerData.getInstance().getLevel()+0);
            hud.query("win/level/next_lv", Label.class).setText(PlayerData.getInstance().getLevel()+1);
            hud.query("win/energy", MapGroup.class).setVisible(false);
            hud.query("win/txtEarn", Label.class).setVisible(false);
        }

    }
    /**
     * Last screen position for each pointer. touchDragged turns absolute positions into per-event
     * deltas from these, and touchUp resets them to 0.
     */
    float[] touchX=new float[10];
    float[] touchY=new float[10];
    /**
     * Number of pointers currently down. touchUp stops flying when it falls to 0.
     */
    int touchCount=0;
    @Override
    public void touchDragged(int screenX, int screenY, int pointer) {
       // The delta is taken from this pointer's previous event, and the anchor is then moved, so
       // each drag event moves the plane only by the new motion.
       float deltaX=screenX-touchX[pointer];
       float deltaY=screenY-touchY[pointer];
       touchX[pointer]=screenX;
       touchY[pointer]=screenY;
        if (GameWorld.player!=null) {
            if (!GameWorld.busy && GameWorld.player.isBoosting())
            {
                // A shielded plane moves half as far, so a 10-unit drag moves it 5.
                if (GameWorld.player.isShielded()) {
                    deltaX=deltaX/2;
                    deltaY=deltaY/2;
                }
                GameWorld.player.moveBy(deltaX,deltaY);
                // Clamps keep the plane inside the world: x at least 0 and no more than the world
                // width, y at least 0, and its top no higher than the world height.
                if (GameWorld.player.getX()<0) {
                    GameWorld.player.setX(0);
                }
                if (GameWorld.player.getX()+deltaX>StageManager.getWorldWidth()) {
                    GameWorld.player.setX(StageManager.getWorldWidth());
                }
                if (GameWorld.player.getY()<0) {
                    GameWorld.player.setY(0);
                }
                if (GameWorld.player.getY()+GameWorld.player.getHeight()>StageManager.getWorldHeight()) {
                    GameWorld.player.setY(StageManager.getWorldHeight()-GameWorld.player.getHeight());
                }
            }
        }
    }

    /**
     * Removes the play group from the HUD; home is not restored here.
     */
    public void removePlayScreen() {
        hud.removeActor(hud.query("play",MapGroup.class));
    }

    @Override
    public void touchUp(int screenX, int screenY, int pointer, int button) {
        // Clears this pointer's anchor. While boosting, a release slows the sprite layer to 0.1
        // speed if shootReady is set and GameWorld is not busy. Lifting the last finger stops
        // flying.
        touchX[pointer]=0;
        touchY[pointer]=0;
        touchCount--;
            if (GameWorld.player!=null)
                if (GameWorld.player.isBoosting()) {
                  if (!GameWorld.busy && shootReady) {
                      Layer.sprite.getGroup().setTimeScale(0.1f, 1f);
                  }
                    if (touchCount==0) {
                        GameWorld.player.stopFly();
                    }
                }
    }
    /**
     * Weapons whose id is at most getIndexWingUnblock get the unlocked frame and a white icon; the
     * rest get the locked frame and a grey icon. For example, with index 2, guns 1 and 2 are
     * unlocked and gun 3 is locked.
     */
    public void updateGunStates(String prefix) {
        for (int i = 0; i < PlaneWeapon.weapons.size; i++) {
            int id=i+1;
            PlaneWeapon weapon=PlaneWeapon.weapons.get(id);
            int idWing=weapon.id;
            Image frm=hud.query(prefix+id, MapGroup.class).
                    query("frm", Image.class);
            Image ic=hud.query(prefix+id, MapGroup.class).
                    query("ic", Image.class);
            if (idWing<=PlayerData.getInstance().getIndexWingUnblock()) {
                frm.setDrawable(new TextureRegionDrawable(Assets.getAtlasRegion("space", GunHelper.unlockedFrame)));
                ic.setColor(Color.WHITE);
            } else {
                frm.setDrawable(new TextureRegionDrawable(Assets.getAtlasRegion("space", GunHelper.lockedFrame)));
                ic.setColor(Color.GRAY);
            }
        }
    }
    @Override
    public void pause() {
        // Adds nothing to the base screen's pause.
        super.pause();
    }
    /**
     * Read by touchDown through isAutoFire. startPlay turns it on, and setupHome and spawnPlayer
     * turn it off.
     */
    boolean autoFire=false;

    public void setAutoFire(boolean enabled) {
        autoFire=enabled;
    }

    @Override
    public void show() {
        System.out.println("enter gameScreen");
        // Set before anything else, so callbacks started during show can already use the static
        // instance.
        instance=this;
        hud=MainGame.hud;
        background = new ScrollingBackground(Assets.getTexture("bg00.png"));
        StageManager.addActor(Layer.bottom, background);
        debugLabel=LabelFactory.createLabel("", Color.RED);
        debugLabel.setFontScale(3f);
        debugLabel.setPosition(100,20);
        StageManager.addActor(Layer.top, debugLabel);
        // The HUD is added to the top layer after the debug label, so it is drawn over it.
        StageManager.addActor(Layer.top,MainGame.hud);

       System.out.println("load data UI");

        String mainUi= Gdx.files.internal("ui/home.ui.js").readString();
        String dailyUi= Gdx.files.internal("ui/daily.ui.js").readString();
        String dailyCollectUi= Gdx.files.internal("ui/daily_collect.ui.js").readString();
        String challengeUi= Gdx.files.internal("ui/challenge.ui.js").readString();
        String coinExchangeUi= Gdx.files.internal("ui/coin_exchange.ui.js").readString();
        String energyExchangeUi= Gdx.files.internal("ui/energy_exchange.ui.js").readString();
        String limitedUi= Gdx.files.internal("ui/limited.ui.js").readString();
        String loseUi= Gdx.files.internal("ui/lose.ui.js").readString();
        String luckyPrizeUi= Gdx.files.internal("ui/lucky_prize.ui.js").readString();
        String pauseUi= Gdx.files.internal("ui/pause.ui.js").readString();
        String pediaUi= Gdx.files.internal("ui/pedia.ui.js").readString();
        String playUi= Gdx.files.internal("ui/play.ui.js").readString();
        String removeAdsUi= Gdx.files.internal("ui/remove_ads.ui.js").readString();
        String settingUi= Gdx.files.internal("ui/setting.ui.js").readString();
        String virusUi= Gdx.files.internal("ui/virus_info.ui.js").readString();
        String winUi= Gdx.files.internal("ui/win.ui.js").readString();
        String langUi= Gdx.files.internal("ui/lang.ui.js").readString();
       // Each load adds that file's widgets to the HUD's tree, and later queries find them by
       // path.
       hud.load(mainUi);
       hud.load(settingUi);
       hud.load(pediaUi);
       hud.load(dailyCollectUi);
       hud.load(dailyUi);
       hud.load(virusUi);
       hud.load(challengeUi);
       hud.load(coinExchangeUi);
       hud.load(energyExchangeUi);
       hud.load(limitedUi);
       hud.load(loseUi);
       hud.load(luckyPrizeUi);
       hud.load(pauseUi);
       hud.load(playUi);
       hud.load(removeAdsUi);
       hud.load(winUi);
       hud.load(langUi);
        // GameWorld's layers are attached before setupHome spawns the plane through
        // GameWorld.respawnPlayer.
        GameWorld.attachLayers();
        setupHome();

        hud.registerHandler("defaultHandler",this);

        // The three upgrade tabs share one event and differ only in the flag bit passed as value.
        hud.clickConnect("home/upgrade/gun", "defaultHandler", "home/upgrade",gunFlag,null);
        hud.clickConnect("home/upgrade/wing", "defaultHandler", "home/upgrade",wingFlag,null);
        hud.clickConnect("home/upgrade/coin", "defaultHandler", "home/upgrade",coinFlag,null);

        hud.clickConnect("home/function/settings", "defaultHandler", "home/function/settings",0,null);
        hud.clickConnect("home/function/mission", "defaultHandler", "home/function/mission",0,null);
        // The gift button opens the challenge dialog.
        hud.clickConnect("home/function/gift", "defaultHandler", "challenge",0,null);

        hud.clickConnect("home/upgrade_coin/btn_rate", "defaultHandler", "gold_upgrade_rate",0,null);
        hud.clickConnect("home/upgrade_coin/btn_power", "defaultHandler", "gold_upgrade_reward",0,null);

        hud.clickConnect("home/upgrade_gun/btn_rate", "defaultHandler", "plane_upgrade_rate",0,null);
        hud.clickConnect("home/upgrade_gun/btn_power", "defaultHandler", "plane_upgrade_power",0,null);

        // Weapons are walked by keys 1 to size, and each gun box sends its weapon id as value.
        for (int i = 0; i <PlaneWeapon.weapons.size ; i++) {
            int id=i+1;
          PlaneWeapon weapon= PlaneWeapon.weapons.get(id);
            hud.clickConnect("home/upgrade_wing/guns/"+weapon.id, "defaultHandler", "clickGun3",weapon.id,null);
        }
        // Virus entries and languages are also keyed 1 to size, and each widget sends its entry id
        // as value.
        for (int i = 1; i <=VirusEntry.entries.size ; i++) {
            VirusEntry virusInfo= VirusEntry.entries.get(i);

            hud.clickConnect("pedia/pedias/"+virusInfo.id, "defaultHandler", "clickVirus",virusInfo.id,null);
        }
        for (int i = 1; i <=Language.languages.size ; i++) {
           Language language= Language.languages.get(i);
            hud.clickConnect("lang/langs/"+language.id, "defaultHandler", "clickLang",language.id,null);
        }

        hud.clickConnect("win/btn", "defaultHandler", "win/btn",0,null);
        hud.clickConnect("win/btn_lucky", "defaultHandler", "win/btn_lucky",0,null);

        hud.clickConnect("home/upgrade_wing/btn_rate", "defaultHandler", "upgradeWing_rate",0,null);
        hud.clickConnect("home/upgrade_wing/btn_power", "defaultHandler", "upgradeWing_power",0,null);

            // The claim button always carries value 0; the day to pay comes from dailyDay.
            hud.clickConnect("daily/claim", "defaultHandler", "claimReward",0,null);

        hud.clickConnect("home/header/money", "defaultHandler", "click_Gold",0,null);
        hud.clickConnect("home/header/energy", "defaultHandler", "click_Energy",0,null);
        hud.clickConnect("home/header/diamond", "defaultHandler", "click_Diamond",0,null);
        // value 1 targets the energy dialog and value 2 the coin dialog. The plus and minus cases
        // branch on exactly these values.
        hud.clickConnect("energy_exchange/spend/btn_plus", "defaultHandler", "click_plus_diamond",1,null);
        hud.clickConnect("energy_exchange/spend/btn_minus", "defaultHandler", "click_minus_diamond",1,null);
        hud.clickConnect("coin_exchange/spend/btn_plus", "defaultHandler", "click_plus_diamond",2,null);
        hud.clickConnect("coin_exchange/spend/btn_minus", "defaultHandler", "click_minus_diamond",2,null);

        hud.clickConnect("coin_exchange/btn", "defaultHandler", "click_ex_gold",0,null);
        hud.clickConnect("energy_exchange/btn", "defaultHandler", "click_ex_energy",0,null);
        hud.clickConnect("home/collect", "defaultHandler", "click_getGold_Reward",0,null);

        // Each mission button sends its number, 1 to size, matching the "challenge" + id paths in
        // updateChallenges.
        for (int i = 0; i < Mission.MISSIONS.size; i++) {
            int id = i+1;
            hud.clickConnect("challenge/challenge/challenge"+id+"/btn", "defaultHandler", "click_challenge",id,null);
        }

        hud.clickConnect("play/info", "defaultHandler", "tang",0,null);
        hud.clickConnect("play/virus_bar", "defaultHandler", "giam",0,null);
        hud.clickConnect("setting/vibrate", "defaultHandler", "vibrate",0,null);
        hud.clickConnect("setting/sound", "defaultHandler", "sound",0,null);
        hud.clickConnect("home/function/virus", "defaultHandler", "home/function/virus",0,null);
        hud.clickConnect("setting/language", "defaultHandler", "language",0,null);
        hud.clickConnect("setting/feedback", "defaultHandler", "feedback",0,null);
        hud.clickConnect("setting/about", "defaultHandler", "about",0,null);
        hud.clickConnect("daily/claim_x2", "defaultHandler", "claimRewardX2",0,null);
        hud.clickConnect("home/function/limited", "defaultHandler", "click_limited_pack",0,null);
        // Boxes 0 to 5 send their index; the seventh box is wired separately with 6.
        for (int i = 0; i < 6; i++)
            hud.clickConnect("daily/days/"+i, "defaultHandler", "dailyGift_click",i,null);
        hud.clickConnect("daily/day6", "defaultHandler", "dailyGift_click7",6,null);
        // The panel is added after the layouts are loaded, so it sits on the HUD above them.
        addSidePanel();
        // Runs after the layouts are loaded, because it writes the collect and header labels.
        computeOfflineEarnings();
        // Both receive this screen. setEnergyTimer is its entry point for the energy countdown
        // text.
        GoldCollector.startCollect(this);
        EnergyTimer.startTimer(this);
        updateCollectAmount();
        AudioManager.playMusic("bgmusic2.mp3");
        AudioManager.resumeMusic();
    }
    /**
     * Builds the home scene and resets play-only state. It turns autoFire off, sets the timer to 3
     * and shootReady to false, and adds a new background, the home group, the bobbing title, two
     * particle effects, refreshed panels and a new plane. show calls it, and onWinCollected calls
     * it after a win.
     */
    public void setupHome() {
        setAutoFire(false);
        timer=3f;
        shootReady=false;
        if (bgvmtImage!=null){
            bgvmtImage.remove();
        }
        bgvmtImage=new Image(Assets.getTexture("bgvmt.png"));
        StageManager.addActor(Layer.bottom,bgvmtImage);
        hud.addActor(hud.query("home", MapGroup.class), Align.center);
        Image title= hud.query("home/title", Image.class);
        // The title moves 10 units below and above its current position each second. clearActions
        // runs first so repeated setupHome calls do not stack loops.
        Vector2 titlePos=new Vector2(title.getX(),title.getY());
        hud.query("home/title", Image.class).clearActions();
        hud.query("home/title", Image.class).addAction(
                Actions.forever(
                Actions.sequence(Actions.moveTo(titlePos.x,titlePos.y-10,1f,Interpolation.linear),
                        Actions.moveTo(titlePos.x,titlePos.y+10,1f,Interpolation.linear),
                        Actions.moveTo(titlePos.x,titlePos.y-10,1f,Interpolation.linear),
                        Actions.moveTo(titlePos.x,titlePos.y+10,1f,Interpolation.linear))));
        // Spawned anew on every setupHome, because startPlay frees the previous pair.
        centerEffect= ParticlePool.get("thienha2.p").spawn(StageManager.getWorldWidth()/2f,StageManager.getWorldHeight()/4f);
        sideEffect=ParticlePool.get("thienha.p").spawn(580,350);
        sideEffect.setScale(0.3f);

        // The panels are refreshed before spawnPlayer, because spawnPlayer checks which upgrade
        // panel is visible to choose the plane's lane.
        updateWingUpgradeUi();
        updateGunUpgradeUi();
        updateCoinUpgradeUi();
        updateHeaderLabels();
        updateWinLabels();
        updateLevelLabels();
        spawnPlayer();
        updateSoundIcon();
        updateVibrateIcon();
        updateChallenges();
    }

    @Override
    public void render(float delta) {
        // After the base render, the hitbox is moved to 20 below the sprite's y so it follows the
        // plane's idle movement.
        super.render(delta);
        if (player!=null) {
            if (playerHitbox!=null)
            playerHitbox.setY(player.getSprite().getY()-20);
        }
    }

    /**
     * Same as showEnergyExchange but opens the coin dialog. The upgrade cases call it when gold is
     * short.
     */
    public void showCoinExchange() {
        coinExchangeCost=1;
        energyExchangeCost=1;
        if (PlayerData.getInstance().getDiamond() <=0) {
            coinExchangeCost=0;
            energyExchangeCost=0;
        }
        updateExchangeLabels();
        hud.showOverlay(0.7f,()->{
            hud.hideOverlay();
            hud.removeActor(hud.query("coin_exchange",MapGroup.class));
        });
        hud.addActor(hud.query("coin_exchange",MapGroup.class),0,0,Align.center);
    }

    /**
     * At levels that are multiples of 5 it shows the boss text, otherwise the final-round text;
     * for example level 10 shows boss and level 12 shows final round. The red backdrop blinks over
     * 4.5 seconds on GameWorld's top layer. The text waits 1 second and then blinks, and after 5.5
     * seconds onComplete runs.
     */
    public void showBossWarning(Runnable onComplete) {
        Label  warning= FontLabelFactory.createFontLabel("vmt.fnt",
                PlayerData.getInstance().getLevel()%5==0?"Warning !\n Boss is comming":  "Warning !\n Final round");
        warning.setPosition(StageManager.getWorldWidth()/2f,StageManager.getWorldHeight()/2f);
        warning.setFontScale(1.3f);
        warning.setColor(Color.RED);
        StageManager.addActor(Layer.top,warning);
        Image warnbg=new Image(Assets.getAtlasRegion("play","warning"));
        warnbg.setColor(Color.RED);
        // Alpha is set after setColor, because setColor would otherwise replace it with the
        // colour's full alpha.
        warnbg.getColor().a=0.7f;
        warnbg.setSize(StageManager.getWorldWidth(),StageManager.getWorldHeight());
        warnbg.setPosition(0,0);
        warnbg.addAction(Actions.sequence(Actions.alpha(0.1f,0.5f),
                Actions.alpha(0.7f,0.5f),
                Actions.alpha(0.1f,0.5f),
                Actions.alpha(0.7f,0.5f),
                Actions.alpha(0.1f,0.5f),
                Actions.alpha(0.7f,0.5f),
                Actions.alpha(0.1f,0.5f),
                Actions.alpha(0.7f,0.5f),
                Actions.alpha(0f,0.5f)));
        GameWorld.getTopLayer().addActor(warnbg);
        warning.addAction(Actions.sequence(
                Actions.delay(1f),
                Actions.alpha(0.1f,0.5f),
                Actions.alpha(1f,0.5f),
                Actions.alpha(0.1f,0.5f),
                Actions.alpha(1f,0.5f),
                Actions.alpha(0.1f,0.5f),
                Actions.alpha(1f,0.5f),
                Actions.alpha(0.1f,0.5f),
                Actions.alpha(1f,0.5f),
                Actions.alpha(0f,0.5f),
                Actions.run(()->{
                    // The text is removed before onComplete runs and the backdrop after it, both
                    // inside the final step of the text's sequence.
                    warning.remove();
                    onComplete.run();
                    warnbg.remove();
                })
        ));
    }
    @Override
    public void update() {
       // Counts down by the frame delta. At 60 frames per second, 3 seconds takes about 180
       // frames. Once set, shootReady stays true until setupHome clears it.
       if (timer>0) {
           timer-=Gdx.graphics.getDeltaTime();
       } else {
           timer=3f;
           shootReady=true;
       }
        GameWorld.update();
        if (GameWorld.totalCost!=null)
            if (GameWorld.totalCost.compareTo(BigDecimal.ZERO)==1) {
                // remainingCost / totalCost is rounded to two decimals HALF_UP before becoming a
                // percent. For example, 1/3 becomes 0.33, shown as 33. The null and positive
                // checks above keep this from dividing by zero.
                BigDecimal ratio=GameWorld.remainingCost.divide(GameWorld.totalCost,2,RoundingMode.HALF_UP);
               hud.query("play/virus_bar", ProgressBar.class).setPercent(ratio.floatValue()*100,false);
            }
    }

    public void setEnergyTimer(String text) {
        // The null check lets the timer call this before the layout is loaded, or after the label
        // is gone, without failing.
        if (hud.query("home/header/energy/time", Label.class)!=null)
        hud.query("home/header/energy/time", Label.class).setText(text);
    }

    public void showWin(BigInteger reward,boolean doubleReward) {
        // Puts the sprite layer back to normal speed for the win dialog.
        Layer.sprite.getGroup().setTimeScale(1.0f, 0.05f);
        // Any old win group is removed, and the win layout is loaded again from its file. Its two
        // buttons are then connected again to the same events as in show.
        hud.removeActor(hud.query("win",MapGroup.class));
        String winUi= Gdx.files.internal("ui/win.ui.js").readString();
        hud.load(winUi);
        hud.clickConnect("win/btn", "defaultHandler", "win/btn",0,null);
        hud.clickConnect("win/btn_lucky", "defaultHandler", "win/btn_lucky",0,null);
        MapGroup win=MainGame.hud.query("win",MapGroup.class);
        hud.addActor(win,0,0,Align.center);
        showWinLevel(doubleReward);
        Label money=hud.query("win/header/money/amount", Label.class);
        Label diamond=hud.query("win/header/diamond/amount", Label.class);
        Label energy=hud.query("win/header/energy/amount", Label.class);
        money.setText(NumberFormatter.abbreviate(new BigInteger(PlayerData.getInstance().getGold())));
        diamond.setText(NumberFormatter.abbreviate(new BigInteger(""+PlayerData.getInstance().getDiamond())));
        energy.setText(NumberFormatter.abbreviate(new BigInteger(""+PlayerData.getInstance().getEnergy())));
        // The main button's text is the level's reward, abbreviated.
        hud.query("win/btn", Button.class).setText(NumberFormatter.abbreviate(reward));

        if (doubleReward) {
            Image energyIcon = hud.query("win/header/energy/ic", Image.class);
            Button exchangeButton = hud.query("win/btn", Button.class);
            Vector2 topLeftPos = hud.absPos(energyIcon, 0, 0, Align.center);
            Vector2 fromPos = hud.absPos(exchangeButton, 0, 0, Align.center);
            // The energy from config is added first, so updateWinLabels shows the new total while
            // five energy icons fly from the button to the header energy icon.
            PlayerData.getInstance().addEnergyFromConfig();
            updateWinLabels();
            spawnCoins(fromPos.x,fromPos.y,topLeftPos.x-energyIcon.getWidth()/2f,topLeftPos.y-energyIcon.getHeight()/2f,5,"ic_energy");

        }
    }

    public void updateCollectAmount() {
        // Shows the uncollected gold reward, abbreviated. computeOfflineEarnings and the collect
        // handler call it after changing that reward.
        hud.query("home/collect/collect_amount", Label.class).
                setText(NumberFormatter.abbreviate(new BigInteger(PlayerData.getInstance().getGoldReward())));
    }

    @Override
    public void dispose() {
        // Only the batch is released here; the HUD and stage actors are not disposed by this
        // method.
        batch.dispose();
    }

    /**
     * Where the plane rests; spawnPlayer and movePlayerToLane set it.
     */
    Vector2 wingPosition=new Vector2();
    /**
     * Adds an endless loop of four 1-second diagonal steps of 8 units. The steps add up to zero,
     * so each loop ends where it began. movePlayerToLane calls clearActions first, so a lane
     * change does not stack loops.
     */
    public void idlePlayer() {
        if (player!=null){

            player.addAction(Actions.forever(
                    Actions.sequence(
                            Actions.moveBy(-8,8,1f, Interpolation.linear),
                            Actions.moveBy(8,8,1f, Interpolation.linear),
                            Actions.moveBy(-8,-8,1f, Interpolation.linear),
                            Actions.moveBy(8,-8,1f, Interpolation.linear)
                    )
            ));
        }
    }

    /**
     * Only a panelFlag equal to wingFlag selects the centre lane; every other value goes to the
     * lower lane. clearActions first cancels the running idle loop, so the loops do not stack.
     */
    public void movePlayerToLane(int panelFlag) {
        if (player!=null){
           player.clearActions();
           player.setX(StageManager.getWorldWidth()/2f);
           // For a world 1280 high, the centre lane is at y 590 and the lower lane at y 440. The
           // plane reaches either one in 0.25 seconds.
           float center=StageManager.getWorldHeight()/2f-50;
           float down=StageManager.getWorldHeight()/2f-200;
            if (panelFlag==1)
                player.addAction(Actions.moveTo(
                        player.getX(),down,0.25f));
            else if (panelFlag==wingFlag)
                player.addAction(Actions.moveTo(
                        player.getX(),center,0.25f));
            else
                player.addAction(Actions.moveTo(
                        player.getX(),down,0.25f));
            wingPosition.set(player.getX(),player.getY());
         idlePlayer();
        }
    }
    /**
     * Each icon first bursts in 0.3 seconds to a random point 100 to 150 units from (x, y). It
     * then flies to (toX, toY), plays the pickup sound and removes itself. The icons are
     * untouchable, so they never block taps on the HUD below them.
     */
    public void spawnCoins(float x, float y,float toX,float toY,int amount,String atlasId) {
        for (int i = 0; i <amount ; i++) {
            Image coin=new Image(Assets.getAtlasRegion("space",atlasId));
            coin.setTouchable(Touchable.disabled);
            float r = MathUtils.random(100, 150);
            float angle=MathUtils.random(360f);
            float targetX = MathUtils.sinDeg(angle)*r;
            float targetY = MathUtils.cosDeg(angle)*r;
            coin.setPosition(x,y);
            targetX=targetX+x;
            targetY=targetY+y;
            // The flight time is 0.0005 to 0.0009 seconds per unit of distance from the burst
            // point to (0, world height). A distance of 1000 gives 0.5 to 0.9 seconds.
            float distance=GeometryUtil.distance(targetX,targetY,0f,StageManager.getWorldHeight());
            hud.addActor(coin);
            coin.addAction(Actions.sequence(
                    Actions.moveTo(
                     targetX,
                     targetY, 0.3f
                   )
                    ,Actions.moveTo(
                    toX,
                    toY,distance*MathUtils.random(0.0005f,0.0009f)),
                    Actions.run(()->{
                        AudioManager.playSound("take_coin1.wav");
                        coin.remove();
                    })));
        }
    }

    /**
     * Puts the current coin value and daily bonus upgrade prices on the two coin panel buttons.
     */
    public void updateCoinUpgradeButtons() {
        hud.query("home/upgrade_coin/btn_rate", Button.class).setText(
                ""+ UpgradeCosts.getInstance().getGoldValueUpgradeText()
        );
        hud.query("home/upgrade_coin/btn_power", Button.class).setText(
                ""+ UpgradeCosts.getInstance().getGoldRewardUpgradeText()
        );
    }


    /**
     * Moves the three level badges one slot left. The centre badge shrinks to 0.8 and goes to the
     * left slot, and the right badge grows to 1.3 and goes to the centre. The left badge reappears
     * at the right slot, scaling from 0 to 1. The reused left label shows level+1 and the centre
     * label shows level-1.
     */
    public void animateLevelUp() {
        // Level badge images and their labels
        Image preImg = hud.query("win/level/pre", Image.class);
        Image curImg = hud.query("win/level/center", Image.class);
        Image nextImg = hud.query("win/level/next", Image.class);
        Label preLabel = hud.query("win/level/pre_lv", Label.class);
        Label curLabel = hud.query("win/level/cur_lv", Label.class);
        Label nextLabel = hud.query("win/level/next_lv", Label.class);

        preImg.setOrigin(Align.center);
        curImg.setOrigin(Align.center);
        nextImg.setOrigin(Align.center);
        // Record original positions
        Vector2 preImgPos = new Vector2(preImg.getX(), preImg.getY());
        Vector2 curImgPos = new Vector2(curImg.getX(), curImg.getY());
        Vector2 nextImgPos = new Vector2(nextImg.getX(), nextImg.getY());


       // The label scales are set to 0 before their positions are recorded.
       preLabel.setScale(0f);
        curLabel.setScale(0f);
        nextLabel.setScale(0f);
        Vector2 preLabelPos = new Vector2(preLabel.getX(), preLabel.getY());
        Vector2 curLabelPos = new Vector2(curLabel.getX(), curLabel.getY());
        Vector2 nextLabelPos = new Vector2(nextLabel.getX(), nextLabel.getY());
        preLabel.setOrigin(Align.center);
        curLabel.setOrigin(Align.center);
        nextLabel.setOrigin(Align.center);
        // Animate images
        preImg.setPosition(nextImgPos.x,nextImgPos.y);
        preImg.setScale(0,0);
        // The left label moves to the right slot's x but keeps its own y.
        preLabel.setPosition(nextLabelPos.x,preLabelPos.y);
        preLabel.setFontScale(0.1f);
        preImg.addAction(
                Actions.scaleTo(1f,1f,0.5f));
        preLabel.setText(PlayerData.getInstance().getLevel()+1);
        curLabel.setText(PlayerData.getInstance().getLevel()-1);
        preLabel.setFontScale(1f);
        curImg.addAction(
                Actions.parallel(
                    Actions.scaleTo(0.8f, 0.8f,0.6f), Actions.moveTo(
                        preImgPos.x-(preImg.getWidth()/4f),
                        curImgPos.y,
                        0.5f)));
        // The font scale jumps at the start, in parallel with the 0.5-second move, and is not
        // animated.
        curLabel.addAction(Actions.parallel(Actions.run(()-> curLabel.setFontScale(0.7f)), Actions.moveTo(
                (preLabelPos.x-preLabel.getWidth()/2f),
                (preLabelPos.y-5f),
                0.5f)));
        nextImg.addAction(
                Actions.parallel(
                    Actions.scaleTo(1.3f, 1.3f,0.5f),Actions.moveTo(
                        curImgPos.x+(curImg.getWidth()/6f),
                        curImgPos.y+(curImg.getHeight()/7f),
                        0.5f)));
        nextLabel.addAction(Actions.parallel(Actions.run(()-> nextLabel.setFontScale(1.5f)), Actions.moveTo(
                (curLabelPos.x+8f),
                (curLabelPos.y+8f),
                0.5f)));
    }
    /**
     * Puts the current fire rate and fire power upgrade prices on the two gun panel buttons.
     */
    public void updateGunUpgradeButtons() {
        hud.query("home/upgrade_gun/btn_rate", Button.class).setText(
                ""+ UpgradeCosts.getInstance().getPlaneFireRateUpgradeText()
        );
        hud.query("home/upgrade_gun/btn_power", Button.class).setText(
                ""+ UpgradeCosts.getInstance().getPlaneFirePowerUpgradeText()
        );
    }
}
