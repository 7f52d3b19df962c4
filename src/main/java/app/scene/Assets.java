/*
 * A static facade over one shared AssetManager that loads assets on demand and caches them by file
 * name. Each get method maps the caller's path to a file name through AssetLoader and returns the
 * loaded object when present. Otherwise it queues the asset with the matching queue method, blocks
 * in finishLoading, reads it again and records a name and type string in loadedNames. The queue
 * methods only register a load and return the file name, so several loads can share one
 * finishLoading. A custom SkeletonLoader, registered for Object, passes parsing to a
 * SkeletonParser given in its parameters.
 */
package app.scene;

import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.BitmapFontLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.ParticleEffectLoader;
import com.badlogic.gdx.assets.loaders.TextureAtlasLoader;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.utils.SkeletonDataLoader;

public class Assets {

    /**
     * Every get, queue and unload call goes through this manager, so one load is reused by every
     * later caller of the same file and type.
     */
    private static AssetManager manager = new AssetManager();
    @SuppressWarnings("rawtypes")
	public static Array loadedNames;

    static {
        // All three loaders resolve names as internal files; the ParticleEffect registration
        // replaces the manager's own loader for that type.
        manager.setLoader(Object.class, new SkeletonLoader(new InternalFileHandleResolver()));
        manager.setLoader(ParticleEffect.class, new ParticleEffectLoader(new InternalFileHandleResolver()));
        manager.setLoader(SkeletonData.class, new SkeletonDataLoader(new InternalFileHandleResolver()));
        loadedNames = new Array<String>();
    }


    public static void track(String name) {
    	loadedNames.add(name);
    }

    public static void finishLoading () {
        manager.finishLoading();
	}

	public static String fileNameOf (Object obj) {

        return manager.getAssetFileName(obj);

    }

    public static TextureAtlas.AtlasRegion getAtlasRegion(String atlasFile, String regionName) {

        TextureAtlas atlas = getTextureAtlas(atlasFile);
        if (atlas == null) return null;
        return atlas.findRegion(regionName);

    }


	public static BitmapFont getBitmapFont (String path) {

        String filename = AssetLoader.fontPath(path);

        // A cache hit returns at once; only a miss pays for a blocking load.
        BitmapFont result = (BitmapFont) getIfLoaded(filename, BitmapFont.class);
        if (result == null) {
            queueBitmapFont(path);
            // finishLoading blocks until everything queued is loaded, including assets other
            // callers queued earlier.
            finishLoading();
            result = (BitmapFont) getIfLoaded(filename, BitmapFont.class);
            if (result != null) track(filename + "---------BitmapFont.class");
        }

        return result;

    }


    public static Music getMusic (String path) {

        String filename = AssetLoader.audioPath(path);

        Music result = (Music) getIfLoaded(filename, Music.class);
        if (result == null) {
            queueMusic(path);
            finishLoading();
            result = (Music) getIfLoaded(filename, Music.class);
			if (result != null) track(filename + "---------Music.class");

        }

        return result;

    }


    public static ParticleEffect getParticleEffect (String path) {

        String filename = AssetLoader.particleEffectPath(path);

        ParticleEffect result = (ParticleEffect) getIfLoaded(filename, ParticleEffect.class);
        if (result == null) {
            queueParticleEffect(path);
            finishLoading();
            result = (ParticleEffect) getIfLoaded(filename, ParticleEffect.class);
			if (result != null) {
                track(filename + "---------NParticleEffect.class");
                // Emitter textures are prepared only on the first load, because a cached effect
                // returns before this branch.
                prepareEmitters(result);
            }
        }

        return result;

    }

    public static Object getIfLoaded(String fileName, @SuppressWarnings("rawtypes") Class type) {
        // Checking isLoaded first turns a missing asset into null, where manager.get would throw.
        return !manager.isLoaded(fileName, type) ? null : manager.get(fileName, type);
    }
	
    public static SkeletonData getSkeletonData (String path) {

        String filename = AssetLoader.skeletonPath(path);

        SkeletonData result = (SkeletonData) getIfLoaded(filename, SkeletonData.class);
        if (result == null) {
            queueSkeletonData(path);
            finishLoading();
            result = (SkeletonData) getIfLoaded(filename, SkeletonData.class);
			if (result != null) track(filename + "---------SkeletonData.class");
		}

        return result;

    }


    public static Sound getSound (String path) {

        String filename = AssetLoader.audioPath(path);

        Sound result = (Sound) getIfLoaded(filename, Sound.class);
        if (result == null) {
            queueSound(path);
            finishLoading();
            result = (Sound) getIfLoaded(filename, Sound.class);
			if (result != null) track(filename + "---------Sound.class");
		}

        return result;

    }


    public static TextureAtlas getTextureAtlas (String path) {

        String filename = AssetLoader.atlasPath(path);

        TextureAtlas result = (TextureAtlas) getIfLoaded(filename, TextureAtlas.class);
        if (result == null) {
            queueTextureAtlas(path);
            finishLoading();
            result = (TextureAtlas) getIfLoaded(filename, TextureAtlas.class);
			if (result != null) {
                for (Texture tex : result.getTextures()) {
                    // Filters are set once on every page texture, right after the atlas loads;
                    // later calls return the cached atlas unchanged.
                    tex.setFilter(AssetLoader.minFilter, AssetLoader.magFilter);
                }
				track(filename + "---------TextureAtlas.class");
			}
        }

        return result;

    }


    public static TextureRegion getTexture (String path) {

        String filename = AssetLoader.texturePath(path);

        Texture result = (Texture) getIfLoaded(filename, Texture.class);
        if (result == null) {
            queueTexture(path);
            finishLoading();
            result = (Texture) getIfLoaded(filename, Texture.class);
            // A failed texture load returns null rather than a region around null, and it is not
            // tracked.
            if (result == null) return null;
			track(filename + "---------Texture.class");
        }
        // Each call wraps the cached texture in a new TextureRegion over the whole texture, so one
        // caller's changes to its region leave other callers' regions alone.
        return new TextureRegion(result);

    }


    public static void prepareEmitters (ParticleEffect particleEffect) {
        for (ParticleEmitter emitter : particleEffect.getEmitters()) {
            // Only the first sprite of each emitter is prepared.
            Sprite sprite = emitter.getSprites().get(0);
            AssetLoader.prepareTexture(sprite.getTexture());
            sprite.isFlipY();
        }
    }

    public static boolean isLoaded (String name) {
        // Takes the manager's file name, not the caller's path that the get methods accept.
        return manager.isLoaded(name);
    }

    private static void loadAsset(String fileName, @SuppressWarnings("rawtypes") Class type, AssetLoaderParameters params) {
        manager.load(fileName, type, params);
    }


    public static String queueBitmapFont (String path) {

        String filename = AssetLoader.fontPath(path);

        BitmapFontLoader.BitmapFontParameter params = new BitmapFontLoader.BitmapFontParameter();
        // Fonts load unflipped and with the same filters that AssetLoader supplies for textures.
        params.flip = false;
        params.minFilter = AssetLoader.minFilter;
        params.magFilter = AssetLoader.magFilter;
        loadAsset(filename, BitmapFont.class, params);
        return filename;

    }


    public static String queueMusic (String path) {

        String filename = AssetLoader.audioPath(path);
        loadAsset(filename, Music.class, null);
        return filename;

    }


    public static String queueParticleEffect (String path) {

        String filename = AssetLoader.particleEffectPath(path);

        loadAsset(filename, ParticleEffect.class, null);
        return filename;

    }


    public static String queueParticleEffectWithAtlas (String path, String atlasPath) {

        String filename = AssetLoader.particleEffectPath(path);

        ParticleEffectLoader.ParticleEffectParameter params = new ParticleEffectLoader.ParticleEffectParameter();
        // With atlasFile set, the loader takes the effect's images from that atlas, loaded as a
        // dependency.
        params.atlasFile = AssetLoader.atlasPath(atlasPath);
        loadAsset(filename, ParticleEffect.class, params);
        return filename;

    }

    public static String queueSkeletonData (String path) {

        String filename = AssetLoader.skeletonPath(path);

        String atlasPath = AssetLoader.skeletonAtlasPath(path);
        // The parameter is built from a second path, derived by AssetLoader.skeletonAtlasPath.
        loadAsset(filename, SkeletonData.class, new SkeletonDataLoader.SkeletonDataParameter(atlasPath));
        return filename;

    }


    public static String queueSound (String path) {

        String filename = AssetLoader.audioPath(path);

        loadAsset(filename, Sound.class, null);
        return filename;

    }


    public static String queueTexture (String path) {

        String filename = AssetLoader.texturePath(path);
        noOp(filename);
        TextureLoader.TextureParameter params = new TextureLoader.TextureParameter();
        params.minFilter = AssetLoader.minFilter;
        params.magFilter = AssetLoader.magFilter;

        loadAsset(filename, Texture.class, params);
        return filename;

    }


    public static String queueTextureAtlas (String path) {

        String filename = AssetLoader.atlasPath(path);

        // false keeps the atlas regions unflipped.
        TextureAtlasLoader.TextureAtlasParameter params = new TextureAtlasLoader.TextureAtlasParameter(false);

        loadAsset(filename, TextureAtlas.class, params);
        return filename;

    }


    public static void unloadObject (Object object) {

        String filename = fileNameOf(object);
        // Objects the manager did not load have no file name and are skipped.
        if (filename != null) unload(filename);

    }


    public static void unload (String filename) {

        // The manager counts references, so an asset queued more than once may stay loaded after
        // one unload.
        manager.unload(filename);
    }


    public static void noOp (String filename) {
    }


    /**
     * Carries the parser that SkeletonLoader calls; an Object load needs these parameters with
     * parser set.
     */
    private static class SkeletonParams extends AssetLoaderParameters<Object> {
        SkeletonParser parser;
    }

    public static class SkeletonLoader extends AsynchronousAssetLoader<Object, SkeletonParams> {
        /**
         * Holds the parse result between loadAsync and loadSync of one load; a single loader
         * instance serves every Object load.
         */
        private Object parsed;

        public SkeletonLoader (FileHandleResolver resolver) {
            super(resolver);
        }

        @Override
        public void loadAsync (AssetManager manager, String fileName, FileHandle file, SkeletonParams parameter) {
            // Parsing here runs on the manager's loader thread, not the GL thread.
            parsed = parameter.parser.parse(fileName, file);
        }

        @Override
        public Object loadSync (AssetManager manager, String fileName, FileHandle file, SkeletonParams parameter) {
            return parsed;
        }

        @SuppressWarnings("rawtypes")
		@Override
        public Array getDependencies (String fileName, FileHandle file, SkeletonParams parameter) {
            // null reports no dependencies, so nothing else is loaded first.
            return null;
        }
    }

    /**
     * Turns a resolved file into the object the manager caches under fileName.
     */
    public interface SkeletonParser {
        public Object parse (String fileName, FileHandle file);
    }

}
