/*
 * Produces random sample values: phone-like strings, booleans, small ints, recent timestamps and
 * capitalized words.
 */
package com.cydalin.common.util;

import java.util.Random;

public abstract class RandomUtils {
    private static final Random random = new Random();

    public static String randomPhoneNumber(int length) {
        StringBuilder stringBuilder = new StringBuilder("+86137");
        // The count starts at 3, so length minus 3 digits are appended, each from 0 to 8. Length
        // 11 gives the prefix plus 8 digits.
        for (int start = stringBuilder.length() - 3; start < length; start++) {
            stringBuilder.append(random.nextInt(9));
        }
        return stringBuilder.toString();
    }

    public static boolean getRandomBool() {
        return random.nextBoolean();
    }

    public static int getRandomInt() {
        return random.nextInt(99);
    }

    public static long getRandomTime() {
        // Goes back 0 to 6 whole days plus up to one day less a millisecond, so the result falls
        // within the last 7 days. For example, 2 days is 172,800,000 ms.
        return System.currentTimeMillis() - ((long) ((((random.nextInt(7) * 24) * 60) * 60) * 1000)) - ((long) random.nextInt((int) 86400000L));
    }

    public static String getRandomWord() {
        StringBuilder stringBuilder = new StringBuilder();
        char rawData = (char) ((random.nextInt(26) + 'A'));
        stringBuilder.append(rawData);
        int length = random.nextInt(4) + 3;
        for (int start = 0; start < length; start++) {
            stringBuilder.append((char) ((random.nextInt(26) + 'a')));
        }
        return stringBuilder.toString();
    }
}
