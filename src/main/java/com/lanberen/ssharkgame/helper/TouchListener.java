/*
 * Lets the player drag puzzle pieces by changing their RelativeLayout margins, and snaps a piece
 * into place when it is released near its target coordinates. On press it stores the finger's
 * offset from the piece's margins, and each move keeps that offset. On release, a piece close
 * enough is locked at xCoord/yCoord, sent behind its siblings and reported to the activity so it
 * can check for completion. Each view must be a PuzzlePiece inside a RelativeLayout, or the casts
 * throw.
 */
package com.lanberen.ssharkgame.helper;

import static java.lang.Math.abs;
import static java.lang.Math.pow;
import static java.lang.Math.sqrt;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lanberen.ssharkgame.CompletePuzzleActivity;

public class TouchListener implements View.OnTouchListener {
    /**
     * The offset between the raw touch point and the piece's margins at press time. It is
     * rewritten on every ACTION_DOWN, so one listener can serve many pieces.
     */
    private float xDelta;
    private float yDelta;
    private CompletePuzzleActivity activity;

    public TouchListener(final CompletePuzzleActivity activity) {
        super();
        this.activity = activity;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The snap tolerance is a tenth of the piece's diagonal. A 300 x 400 piece has a 500 px
        // diagonal, so it snaps when within 50 px on each axis.
        final double tolerance = sqrt(pow(view.getWidth(), 2) + pow(view.getHeight(), 2)) / 10;
        final float x = event.getRawX();
        final float y = event.getRawY();
        PuzzlePiece piece = (PuzzlePiece) view;
        // Locked pieces still consume touches but never move.
        if (!piece.canMove) {
            return true;
        }
        RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) view.getLayoutParams();

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used so the offset stays valid while the view moves
                // under the finger.
                xDelta = x - lParams.leftMargin;
                yDelta = y - lParams.topMargin;
                piece.bringToFront();
                break;
            case MotionEvent.ACTION_MOVE:
                lParams.leftMargin = (int) (x - xDelta);
                lParams.topMargin = (int) (y - yDelta);

                view.setLayoutParams(lParams);
                break;
            case MotionEvent.ACTION_UP:

                int xDiff = abs(piece.xCoord - lParams.leftMargin);
                int yDiff = abs(piece.yCoord - lParams.topMargin);
                // Each axis is checked on its own against the tolerance, not the straight-line
                // distance.
                if (xDiff <= tolerance && yDiff <= tolerance) {
                    lParams.leftMargin = piece.xCoord;
                    lParams.topMargin = piece.yCoord;
                    piece.setLayoutParams(lParams);
                    piece.canMove = false;
                    // Sending the locked piece to the back keeps it from covering pieces that can
                    // still move.
                    sendViewToBack(piece);
                    activity.checkGameOver();
                }
                break;
        }

        return true;
    }

    /**
     * Removing the child and re-adding it at index 0 makes it draw first, behind its siblings. A
     * view with no parent is left as it is.
     */
    public void sendViewToBack(final View child) {
        final ViewGroup parent = (ViewGroup) child.getParent();
        if (null != parent) {
            parent.removeView(child);
            parent.addView(child, 0);
        }
    }


}
