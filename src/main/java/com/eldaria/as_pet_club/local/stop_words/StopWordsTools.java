/*
 * Checks text against a word list loaded lazily from the stop_words.txt asset. containStopWord
 * asks words() for the list; the first call reads the file line by line, trims each line, skips
 * blank ones and caches the result in the static field for every later call. A hit is any plain
 * substring match.
 */
package com.eldaria.as_pet_club.local.stop_words;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * 敏感词检查: 词表是 assets/stop_words.txt (一行一个词), 第一次用时读入
 */
public class StopWordsTools {
    /** minMatchType: 内容里出现任何一个词就算命中 */
    public enum MatchType {
        minMatchType
    }

    /** 检查的是哪类内容; 现在只有动态和评论 (feedContent), 用同一张词表 */
    public enum ForbiddenType {
        feedContent
    }

    private static List<String> words;

    public static boolean containStopWord(Context context, String content, MatchType matchType, ForbiddenType forbiddenType) {
        // Null or empty content returns before the word list is touched, so the asset is not read
        // for it.
        if (content == null || content.isEmpty()) return false;
        for (String w : words(context)) {
            if (content.contains(w)) return true;
        }
        return false;
    }

    private static synchronized List<String> words(Context context) {
        if (words != null) return words;
        List<String> list = new ArrayList<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                context.getAssets().open("stop_words.txt"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = in.readLine()) != null) {
                line = line.trim();
                if (!line.isEmpty()) list.add(line);
            }
        } catch (IOException e) {
            // On a read failure, the lines gathered so far are still cached below; a missing file
            // caches an empty list, so every later check returns false.
            e.printStackTrace();
        }
        words = list;
        return words;
    }
}
