/*
 * Draws a fixed 460×665 panel centred on the view that shows a formula image and a running
 * approximation of π. The approximation comes from the alternating series 1/1² − 1/2² + 1/3² …,
 * multiplied by 12 and square-rooted. Each call to onDraw adds exactly one term, so the term count
 * advances with every redraw, not with time. Touches cycle the mode held in flag: in mode 1 onDraw
 * re-invalidates itself to run continuously, and returning to mode 0 clears the sum. The image's
 * scale depends on the density stored by MainActivity.
 */
package jp.raltarex.wuena.myformulaofe;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class MyFormulaofe extends View {

    private Bitmap bitmap1 = null;

    /**
     * Mode: 0 stopped, 1 automatic, 2 paused; changed only in onTouchEvent.
     */
    int flag = 0;
    /**
     * Number of series terms added so far; also the denominator base of the next term.
     */
    int ct = 0;

    int count;
    double pai;
    /**
     * Partial sum of the series; pai is derived from it after each term.
     */
    double s;

    public MyFormulaofe(Context context) {
        super(context);
        init(context);
    }

    public MyFormulaofe(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyFormulaofe(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        Resources res = context.getResources();
        bitmap1 = BitmapFactory.decodeResource(res, R.drawable.euler);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawColor(Color.WHITE);

        Paint paint;
        paint = new Paint();
        paint.setColor(Color.BLUE);
        paint.setAlpha(50);

        // Panel origin is (centre−240, centre−343), so the box spans x from centreX−230 to
        // centreX+230 and y from centreY−333 to centreY+332.
        canvas.drawRect(getWidth()/2 - 240 + 10, getHeight()/2 - 343 + 10, getWidth()/2 - 240 + 470, getHeight()/2 - 343 + 675, paint);

        paint.setAlpha(10000);

        paint.setColor(Color.BLUE);

        // Three lines inset by i = 0, 1, 2 on each side stack into a border 3 pixels thick around
        // the translucent box.
        for(int i = 0; i < 3; i++) {
            canvas.drawLine(getWidth()/2 - 240 + 10+i, getHeight()/2 - 343 + 10+i, getWidth()/2 - 240 + 10+i, getHeight()/2 - 343 + 675-i, paint);
            canvas.drawLine(getWidth()/2 - 240 + 10+i, getHeight()/2 - 343 + 675-i, getWidth()/2 - 240 + 470-i, getHeight()/2 - 343 + 675-i, paint);
            canvas.drawLine(getWidth()/2 - 240 + 470-i, getHeight()/2 - 343 + 675-i, getWidth()/2 - 240 + 470-i, getHeight()/2 - 343 + 10+i, paint);
            canvas.drawLine(getWidth()/2 - 240 + 470-i, getHeight()/2 - 343 + 10+i, getWidth()/2 - 240 + 10+i, getHeight()/2 - 343 + 10+i, paint);
        }



        float simageX = 1;
        float simageY = 1;

        // Scale the image relative to the screen density
        if (MainActivity.ritsu != 0) {
            // At 448 dpi this gives 0.5, halving the image; at 224 dpi the scale is 1.
            simageX = (float)(224.0 / MainActivity.ritsu);
            simageY = (float)(224.0 / MainActivity.ritsu);
        }


        Matrix matrix = new Matrix();
        matrix.postScale(simageX, simageY);

        // A scaled, filtered copy of the decoded image is built on every draw, so its size follows
        // the current density value.
        Bitmap bitmap = Bitmap.createBitmap(bitmap1,0,0,
                bitmap1.getWidth(),
                bitmap1.getHeight(),
                matrix, true);

        if(bitmap != null){
            canvas.drawBitmap(bitmap, getWidth()/2 - 240 + 190-20, getHeight()/2 - 343 + 130, paint);
        }

        paint.setTextSize(25);
        canvas.drawText("【オイラーの公式】", getWidth()/2 - 240 + 160-24, getHeight()/2 - 343 + 80, paint);

        paint.setTextSize(25);
        canvas.drawText("（πの近似値を求める）", getWidth()/2 - 240 + 110+10, getHeight()/2 - 343 + 110, paint);

        paint.setColor(Color.BLUE);
        paint.setTextSize(19);
        canvas.drawText("Copyright(C) T.Yamada 2019.11.13", getWidth()/2 - 240 + 100, getHeight()/2 - 343 + 600, paint);

        // Alternating series 1/1^2 - 1/2^2 + 1/3^2 - ... = pi^2 / 12
        ct++;
        // Odd terms add and even terms subtract; ct=1 gives s=1, ct=2 gives s=0.75, and ct=3 gives
        // about 0.8611.
        if(ct%2==1){
            s += 1.0 / ((double)ct*ct);
        }else if (ct%2==0) {
            s -= 1.0 / ((double)ct*ct);
        }

        // From those sums: √12 ≈ 3.4641, then √9 = 3, then √10.333 ≈ 3.2146, closing in on π.
        pai = Math.sqrt(s*12);

        paint.setColor(Color.BLACK);
        paint.setTextSize(23);
        canvas.drawText("項数 ＝ " + ct + " のとき", getWidth()/2 - 240 + 60-20, getHeight()/2 - 343 + 300+10 , paint);
        canvas.drawText("円周率π", getWidth()/2 - 240 + 60-20, getHeight()/2 - 343 + 300+50, paint);
        canvas.drawLine(getWidth()/2 - 240 + 125, getHeight()/2 - 343 + 315+50, getWidth()/2 - 240 + 440, getHeight()/2 - 343 + 315+50, paint);
        canvas.drawLine(getWidth()/2 - 240 + 125, getHeight()/2 - 343 + 315+50, getWidth()/2 - 240 + 120, getHeight()/2 - 343 + 325+50, paint);
        canvas.drawText("＝ √ 12（1/1^2-1/2^2+1/3^2 ･･･）", getWidth()/2 - 240 + 100-20, getHeight()/2 - 343 + 340+50, paint);

        paint.setColor(Color.BLUE);
        canvas.drawText("＝"+pai, getWidth()/2 - 240 + 100-20, getHeight()/2 - 343 + 380+50, paint);

        paint.setColor(Color.BLACK);
        paint.setTextSize(18);

        canvas.drawText("※ 画面をタッチすると自動になります。", getWidth() / 2 - 240 + 50, getHeight() / 2 - 343 + 470, paint);
        canvas.drawText("※ 画面をタッチすると自動が止まります。", getWidth() / 2 - 240 + 50, getHeight() / 2 - 343 + 500, paint);
        canvas.drawText("※ 更に画面をタッチすると初期化されます。", getWidth() / 2 - 240 + 50, getHeight() / 2 - 343 + 530, paint);
        canvas.drawText("※ 画面が暗くなったらタイトルバーをタッチ！", getWidth() / 2 - 240 + 50, getHeight() / 2 - 343 + 560, paint);

        // Keep redrawing while in automatic mode
        if(flag == 1){
            // Requesting another draw from inside onDraw makes each frame add one more term.
            this.invalidate();
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Cycle: 0 = stopped, 1 = automatic, 2 = paused; back to 0 resets
        flag++;

        // Wraps 2 back to 0, so touches go 0→1→2→0.
        flag = flag % 3;

        // A third touch clears the term count and sum; the redraw below then starts again at ct=1.
        if(flag == 0){
            ct = 0;
            s = 0.0;
        }

        this.invalidate();

        // Returning false for the down event means the view receives no further events of that
        // gesture, so each touch advances the mode once.
        return false;
    }



}
