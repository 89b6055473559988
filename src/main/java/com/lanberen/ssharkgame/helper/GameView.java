/*
 * Runs a drag-to-shoot game on a custom view: a plane crosses the screen from right to left while
 * the player drags in the bottom quarter to launch a ball at it. onTouchEvent records the drag
 * start, current and release points in shared fields. onDraw reads those fields each frame to draw
 * markers, move the ball and test for a hit. onDraw reposts invalidate every 30 ms through a
 * Handler, so it drives its own loop. At ten hits it opens GamesActivity, finishes its activity
 * and stops rescheduling.
 */
package com.lanberen.ssharkgame.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;

import com.lanberen.ssharkgame.GamesActivity;
import com.lanberen.ssharkgame.R;

import java.util.Random;

public class GameView extends View {

    Bitmap background, plane, ball, target;
    Handler handler;
    final long UPDATE_MILLIS = 30;
    Runnable runnable;
    final int TEXT_SIZE = 50;
    int score = 0;
    int velocity;
    int dWidth, dHeight;
    Rect rect;
    Paint paint, borderPaint, scorePaint;
    int planeX, planeY;
    Random random;
    float ballX, ballY;
    /**
     * sX/sY hold the drag start. fx/fy hold the current or release point. dx/dy hold the release
     * vector. tempX/tempY hold the ball's accumulated flight offset.
     */
    float dx, dy, fx, fy, sX, sY, tempX, tempY;
    Context context;

    int planeFrame;
    int planeWidth;
    boolean gameState = true;
    boolean planeHit = false;
    int[] planeImg = new int[]{R.drawable.shoot2, R.drawable.shoot3, R.drawable.shoot4, R.drawable.shoot1};
    int planeImgIndex = 0;

    public GameView(Context c) {
        super(c);

        this.context = c;
        // The context must be an Activity, both for this display lookup and for finish() on a win.
        // The play area is taken as the full display size.
        Display defaultDisplay = ((Activity) getContext()).getWindowManager().getDefaultDisplay();
        Point size = new Point();
        defaultDisplay.getSize(size);
        dWidth = size.x;
        dHeight = size.y;
        rect = new Rect(0, 0, dWidth, dHeight);
        paint = new Paint();
        paint.setFilterBitmap(true);
        background = BitmapFactory.decodeResource(getResources(), R.drawable.shoot_bg);
        plane = BitmapFactory.decodeResource(getResources(), R.drawable.shoot1);
        // The plane starts 300 px beyond the right edge, so it appears after a few frames.
        planeX = dWidth + 300;
        planeY = 100;
        velocity = 15;
        planeFrame = 0;
        planeWidth = plane.getWidth();
        random = new Random();
        handler = new Handler();
        runnable = this::invalidate;
        ball = BitmapFactory.decodeResource(getResources(), R.drawable.shoot1);
        target = BitmapFactory.decodeResource(getResources(), R.drawable.shoot_target);
        ballX = ballY = fx = fy = sX = sY = dx = dy = tempX = tempY = 0;
        borderPaint = new Paint();
        borderPaint.setColor(Color.RED);
        borderPaint.setStrokeWidth(5);
        scorePaint = new Paint();
        scorePaint.setColor(getResources().getColor(R.color.text_color));
        scorePaint.setTextSize(TEXT_SIZE);
        scorePaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // gameState makes the win handling run only once. The rest of this frame is still drawn.
        if (score >= 10 && gameState) {
            gameState = false;
            Intent i = new Intent(context, GamesActivity.class);
            context.startActivity(i);
            ((Activity) context).finish();
        }

        canvas.drawBitmap(background, null, rect, paint);
        canvas.drawBitmap(plane, planeX, planeY, null);

        // The plane moves left by velocity px per frame. Once it is fully off the left edge, it
        // respawns up to 499 px past the right edge, at y 0 to 299, with a speed of 14 to 30. It
        // also takes the next image in the four-image cycle.
        planeX = planeX - velocity;
        if (planeX < -planeWidth) {
            planeX = dWidth + random.nextInt(500);
            planeY = random.nextInt(300);
            velocity = random.nextInt(17) + 14;
            plane = BitmapFactory.decodeResource(getResources(), planeImg[planeImgIndex]);
            // The ball bitmap is swapped to the same image as the plane.
            ball = BitmapFactory.decodeResource(getResources(), planeImg[planeImgIndex]);
            planeImgIndex++;
            if (planeImgIndex == planeImg.length) {
                planeImgIndex = 0;
            }

        }
        // A hit scores once, however many frames the ball overlaps the plane.
        if ((ballX <= planeX + plane.getWidth() && ballX + ball.getWidth() >= planeX)
                && (ballY <= planeY + plane.getHeight() && ballY >= planeY)) {
            if (!planeHit) {
                score++;
            }
            planeHit = true;
        } else {
            planeHit = false;
        }

        // The start marker is drawn only if the drag began below the line at 75% of the height.
        // For example, on a 2000 px tall screen that line is at y 1500. The marker is offset by a
        // quarter of its size.
        if (sX > 0 && sY > dHeight * .75f) {
            canvas.drawBitmap(target, sX - target.getWidth() / 4, sY - target.getHeight() / 4, null);
        }

        // A second marker shows the current or release point once it differs from the start, also
        // only below the line.
        if (Math.abs(fx - sX) > 0 || Math.abs(fy - sY) > 0) {
            if (fy > 0 && fy > dHeight * .75f) {
                canvas.drawBitmap(target, fx - target.getWidth() / 4, fy - target.getHeight() / 4, null);
            }
        }

        // The ball flies only after a release whose drag exceeds 10 px on some axis, with both
        // ends below the line. It is drawn from the release point minus tempX/tempY, which grows
        // by the drag vector each frame, so it travels opposite the drag. For example, a 200 px
        // downward drag moves the ball up 200 px per frame.
        if (Math.abs(dx) > 10 || Math.abs(dy) > 10) {
            if (sY > dHeight * .75f && fy > dHeight * .75f) {
                ballX = fx - ball.getWidth() / 4 - tempX;
                ballY = fy - ball.getHeight() / 4 - tempY;
                canvas.drawBitmap(ball, ballX, ballY, null);
                tempX += dx;
                tempY += dy;
            }
        }

        // The score is centred horizontally, with its baseline TEXT_SIZE px from the top.
        canvas.drawText("Score: " + score + "/10", canvas.getWidth() / 2, TEXT_SIZE, scorePaint);
        canvas.drawLine(0, dHeight * .75f, dWidth, dHeight * .75f, borderPaint);
        // Once gameState is false no further frame is scheduled, which ends the loop.
        if (gameState) {
            handler.postDelayed(runnable, UPDATE_MILLIS);
        }

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {

        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Resetting the flight offsets and release vector stops drawing the previous ball
                // and starts a fresh drag.
                tempX = tempY = fx = fy = dx = dy = 0;
                sX = motionEvent.getX();
                sY = motionEvent.getY();

                break;

            case MotionEvent.ACTION_UP:
                fx = motionEvent.getX();
                fy = motionEvent.getY();
                ballX = motionEvent.getX();
                ballY = motionEvent.getY();
                dx = fx - sX;
                dy = fy - sY;
                break;

            case MotionEvent.ACTION_MOVE:
                fx = motionEvent.getX();
                fy = motionEvent.getY();
                break;

        }

        return true;
    }
}
