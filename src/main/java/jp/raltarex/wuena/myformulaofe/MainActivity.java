/*
 * Captures the display's density in dots per inch at activity creation and keeps it in a static
 * field, which the drawing view reads to scale its image.
 */
package jp.raltarex.wuena.myformulaofe;

import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {

    static int ritsu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        StringBuilder builder = new StringBuilder();
        builder.append("densityDpi（ドット数／インチ）：" + String.valueOf(metrics.densityDpi) + "\n");
        // The drawing view reads this value; if it stays 0, the view skips scaling.
        ritsu = metrics.densityDpi;

    }
}
