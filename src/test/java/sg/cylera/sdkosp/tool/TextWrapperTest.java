/*
 * Checks TextWrapper.wrapText against Paint measurements: words fill a line greedily, and a word
 * wider than the line is split into pieces that rejoin to the original.
 */
package sg.cylera.sdkosp.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextWrapperTest {

    @Test
    public void wrapsWordsGreedilyAndCutsWordsWiderThanTheLine() {
        Paint paint = new Paint();
        // One pixel of slack lets "one two" fit on one line, while adding " three" would overflow
        // it.
        float width = paint.measureText("one two") + 1;
        assertEquals(Arrays.asList("one two", "three"), TextWrapper.wrapText("one two three", width, paint));

        List<String> pieces = TextWrapper.wrapText("abcdefghijklmnopqrstuvwxyz", paint.measureText("abcde"), paint);
        assertEquals("abcdefghijklmnopqrstuvwxyz", String.join("", pieces));
        for (String piece : pieces) {
            // Each piece must measure strictly less than the line width, not merely at most equal
            // to it.
            assertTrue(piece, paint.measureText(piece) < paint.measureText("abcde"));
        }
    }
}
