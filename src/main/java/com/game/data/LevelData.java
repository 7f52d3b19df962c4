package com.game.data;

import app.scene.AssetLoader;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.game.Logger;
import com.game.util.NumberFormatter;

import java.math.BigDecimal;
import java.math.BigInteger;

public class LevelData {
    public static LevelData[] LEVELS;
    public static int slotCount = 18;
    int[] weights;
    int totalWeight;
    BigInteger totalHp;
    BigInteger scaledHp;

    public LevelData(int levelIndex, BigInteger hp, int rows, int[] weights) {
        this.totalHp = hp;
        // scaledHp is always 5 × totalHp, so 2000 becomes 10000.
        this.scaledHp = hp.multiply(BigInteger.valueOf(5));
        this.weights = weights;
        this.totalWeight = 0;
        // totalWeight is the sum of all weights and is the upper bound used by pickWeightedIndex.
        for (int wi = 0; wi < weights.length; ++wi)
            this.totalWeight += weights[wi];
    }

    /**
     * The loop runs steps.intValue() times. Each pass halves current, keeps it at least 1, and adds
     * current × 2 × 2^index to total. For total = 8 and steps = 2: the first pass gives 16 and the
     * second gives 24. A step count of 0 or less returns total unchanged.
     */
    public static BigInteger sumSeries(BigInteger total, BigInteger steps) {
        int index = 0;
        BigInteger current = total;
        while (steps.intValue() > 0) {
            current = current.divide(new BigInteger("2"));
            // Once halving reaches 0, current stays at 1, so each later pass adds 2 × 2^index.
            if (current.compareTo(BigInteger.ZERO) == 0)
                current = BigInteger.ONE;
            total = total.add(current.multiply(new BigInteger("2")).multiply(BigInteger.valueOf(2).pow(index)));
            index += 1;
            steps = steps.subtract(BigInteger.ONE);
        }
        return total;
    }

    public static void loadLevels() {
        String jsonString = AssetLoader.readText("levels/leveldata.txt");
        JsonReader reader = new JsonReader();
        JsonValue levelArray = reader.parse(jsonString);

        Logger.debug("size " + levelArray.size);
        // The array is sized to the JSON array, and level i is stored at index i.
        LevelData.LEVELS = new LevelData[levelArray.size];
        for (int i = 0; i < levelArray.size; i++) {
            JsonValue info = levelArray.get(i);
            int[] weights = new int[LevelData.slotCount];
            int index;
            for (index = 0; index < LevelData.slotCount; ++index)
                weights[index] = info.getInt("id" + (index + 1));
            // The last character is always read as the suffix, so every hp value needs a suffix
            // after its number.
            String hpText = info.getString("totalHp");
            // hậu tố cuối chuỗi là hệ số nhân, phần trước là giá trị số
            BigInteger  hp = new BigDecimal(NumberFormatter.suffixToMultiplier(String.valueOf(hpText.charAt(hpText.length() - 1))))
                .multiply(new BigDecimal(hpText.substring(0, hpText.length() - 1))).toBigInteger();
            LevelData.LEVELS[i] = new LevelData(i, hp, 3, weights);
        }
    }

    public int pickWeightedIndex() {
        // r ranges from 1 to totalWeight, so each slot gets as many values as its weight. For
        // weights {2, 3}, r of 1 to 2 gives index 0 and r of 3 to 5 gives index 1.
        int r = MathUtils.random(1, totalWeight);
        int sum = 0;
        for (int i = 0; i < weights.length; ++i) {
            sum += weights[i];
            if (r <= sum) return i;
        }
        // With non-negative weights, this is never reached: r is at most the last sum, totalWeight.
        return -1;
    }

    public BigInteger getScaledHp() {
        return scaledHp;
    }

    public BigInteger getTotalHp() {return totalHp;}
}
