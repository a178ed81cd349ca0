/*
 * Robolectric tests that start MainActivity, take the first child of its content view as a
 * MyFormulaofe, and drive it by drawing onto an off-screen canvas and by sending touch-down
 * events. Draws are expected to add series terms, so that pai equals the square root of 12 times
 * the alternating sum of 1/n², and touches step flag through 1, 2 and back to 0.
 */
package jp.raltarex.wuena.myformulaofe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;
    /**
     * The 480x800 bitmap lets draw run without a real window.
     */
    private final Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));

    private MyFormulaofe start() {
        activity = Robolectric.setupActivity(MainActivity.class);
        // The cast fails if the content frame's first child is not a MyFormulaofe.
        return (MyFormulaofe) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private void touch(MyFormulaofe view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
    }

    @Test
    public void start_showsTheViewUnderTheActionBarAndRecordsTheDensity() {
        MyFormulaofe view = start();
        assertNotNull(view);
        assertNotNull(activity.getSupportActionBar());
        assertEquals(activity.getResources().getDisplayMetrics().densityDpi, MainActivity.ritsu);
    }

    @Test
    public void eachDrawAddsOneTermOfTheSeries() {
        MyFormulaofe view = start();
        view.draw(canvas);
        assertEquals(1, view.ct);
        // One term gives sqrt(12 × 1), and two give sqrt(12 × 3/4) = sqrt(9) = 3.
        assertEquals(Math.sqrt(12), view.pai, 1e-12);
        view.draw(canvas);
        assertEquals(3.0, view.pai, 1e-12);
        view.draw(canvas);
        assertEquals(3, view.ct);
        assertEquals(Math.sqrt(12 * (1 - 1 / 4.0 + 1 / 9.0)), view.pai, 1e-12);
    }

    @Test
    public void touchesCycleAutomaticPausedAndReset() {
        MyFormulaofe view = start();
        touch(view);
        assertEquals(1, view.flag);
        view.draw(canvas);
        assertTrue("automatic mode asks for the next draw", view.isDirty());
        view.draw(canvas);
        touch(view);
        assertEquals(2, view.flag);
        view.draw(canvas);
        // Paused mode still adds a term (ct reaches 3) but asks for no further draw.
        assertFalse(view.isDirty());
        assertEquals(3, view.ct);
        // The third touch clears ct and s, so the next draw restarts the series at one term.
        touch(view);
        assertEquals(0, view.flag);
        assertEquals(0, view.ct);
        assertEquals(0.0, view.s, 0.0);
        view.draw(canvas);
        assertEquals(1, view.ct);
    }
}
