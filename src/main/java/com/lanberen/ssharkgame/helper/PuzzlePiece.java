/*
 * An image view for one puzzle piece, holding its size, its target margins and whether it can
 * still be dragged.
 */
package com.lanberen.ssharkgame.helper;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

public class PuzzlePiece extends AppCompatImageView {

    public int pieceWidth;
    public int pieceHeight;
    public int xCoord;
    public int yCoord;
    public boolean canMove = true;

    public PuzzlePiece(Context context) {
        super(context);
    }

}
