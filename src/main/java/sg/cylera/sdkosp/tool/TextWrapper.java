/*
 * Greedy word wrapping by measured pixel width. The text is split on whitespace, and any word too
 * wide for a line is first cut into chunks. Words and chunks are then packed into a line until the
 * next one would reach the width. Each returned string is one line, with its words joined by
 * single spaces.
 */
package sg.cylera.sdkosp.tool;

import android.graphics.Paint;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TextWrapper {
    public static List<String> wrapText(String sourceText, float wrapWidth, Paint paint) {
        ArrayList<String> resultList = new ArrayList<>();
        ArrayList<String> sourceLine = new ArrayList<>();

        String[] wordsArray = sourceText.split("\\s");

        for (String word : wordsArray) {
            // A word exactly as wide as the limit goes to splitWordToFit, which hands it back
            // whole.
            if (paint.measureText(word) < wrapWidth) {
                appendLine(wrapWidth, paint, resultList, sourceLine, word);
            } else {
                for (String s : splitWordToFit(word, wrapWidth, paint)) {
                    appendLine(wrapWidth, paint, resultList, sourceLine, s);
                }
            }
        }

        if (!sourceLine.isEmpty()) {
            resultList.add(TextUtils.join(" ", sourceLine));
        }

        return resultList;
    }

    /**
     * Grows a substring one character at a time and cuts just before the character that makes it
     * reach the width; with 10 px characters and a 35 px width, "abcdefgh" yields "abc", "def" and
     * "gh".
     */
    private static List<String> splitWordToFit(String word, float wrapWidth, Paint paint) {
        if (TextUtils.isEmpty(word) || paint.measureText(word) <= wrapWidth) {
            return Arrays.asList(word);
        }

        List<String> chunks = new ArrayList<>();

        int fromIndex = 0;
        for (int i = 1; i <= word.length(); i++) {
            if (paint.measureText(word.substring(fromIndex, i)) >= wrapWidth) {
                chunks.add(word.substring(fromIndex, i - 1));
                fromIndex = i - 1;
            }
            if (i == word.length()) {
                chunks.add(word.substring(fromIndex, i));
            }
        }

        return chunks;
    }

    /**
     * Adds the word to the current line as a trial. If the joined line then reaches the width and
     * holds earlier words, they are emitted as a line and the word starts the next one.
     */
    private static void appendLine(float wrapWidth, Paint paint, ArrayList<String> resultList, ArrayList<String> sourceLine, String word) {
        sourceLine.add(word);
        float width = paint.measureText(TextUtils.join(" ", sourceLine));
        // A word that alone reaches the width is kept rather than emitted, so it becomes its own
        // line once the next word arrives.
        if (width >= wrapWidth && sourceLine.size() > 1) {
            sourceLine.remove(sourceLine.size() - 1);
            resultList.add(TextUtils.join(" ", sourceLine));
            sourceLine.clear();
            sourceLine.add(word);
        }
    }
}
