/*
 * Builds a jigsaw puzzle from an image asset. The image is first loaded into `imageView` and
 * scaled down. The displayed part is then cut into a 4 by 3 grid of PuzzlePiece views with
 * tab-and-blank outlines, which are shuffled and scattered along the bottom of `layout`. Each
 * piece records its size and its target position in layout coordinates, and a single TouchListener
 * built with this activity is shared by every piece. checkGameOver opens GamesActivity as a fresh
 * task once no piece has `canMove` set. All setup runs inside imageView.post, so the views have
 * been measured before their sizes are read.
 */
package com.lanberen.ssharkgame;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lanberen.ssharkgame.helper.PuzzlePiece;
import com.lanberen.ssharkgame.helper.TouchListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class CompletePuzzleActivity extends AppCompatActivity {
/**
 * Stays null until the posted runnable in onCreate has run; isGameOver iterates it.
 */
private ArrayList<PuzzlePiece> pieces;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_puzzle);
        final RelativeLayout layout = findViewById(R.id.layout);
        final ImageView imageView = findViewById(R.id.imageView);
        String image = getIntent().getStringExtra("assetName");
        // Posting delays the work until after layout, when getWidth and getHeight return real
        // sizes; setPicFromAsset divides by them, and the piece positions depend on them.
        imageView.post(() -> {
            // With no asset name, the drawable already set in the layout is split instead;
            // splitImage casts it to BitmapDrawable.
            if (image != null) {
                setPicFromAsset(image, imageView);
            }
            pieces = splitImage();
            TouchListener touchListener = new TouchListener(CompletePuzzleActivity.this);
            // shuffle pieces order
            Collections.shuffle(pieces);
            for (PuzzlePiece piece : pieces) {
                piece.setOnTouchListener(touchListener);
                layout.addView(piece);
                // randomize position, on the bottom of the screen
                RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) piece.getLayoutParams();
                // nextInt needs a positive bound, so the layout must be wider than a piece; the
                // left margin is chosen so the whole piece stays inside the layout horizontally.
                lParams.leftMargin = new Random().nextInt(layout.getWidth() - piece.pieceWidth);
                // Each piece's bottom edge is placed on the layout's bottom edge.
                lParams.topMargin = layout.getHeight() - piece.pieceHeight;
                piece.setLayoutParams(lParams);
            }
        });
    }
    private void setPicFromAsset(String assetName, ImageView imageView) {

        // Get the dimensions of the View
        final int targetW = imageView.getWidth();
        final int targetH = imageView.getHeight();

        AssetManager am = getAssets();
        // Asset names are looked up under the "img/" folder; try-with-resources closes the stream
        // after both decodes.
        try (InputStream is = am.open("img/" + assetName)) {

            // Get the dimensions of the bitmap
            BitmapFactory.Options bmOptions = new BitmapFactory.Options();
            // The first decode only fills outWidth and outHeight and allocates no pixels.
            bmOptions.inJustDecodeBounds = true;
            Rect r = new Rect(-1, -1, -1, -1);
            BitmapFactory.decodeStream(is, r, bmOptions);
            int photoW = bmOptions.outWidth;
            int photoH = bmOptions.outHeight;

            // Determine how much to scale down the image
            int scaleFactor = Math.min(photoW / targetW, photoH / targetH);

            // Decode the image file into a Bitmap sized to fill the view
            is.reset();
            bmOptions.inJustDecodeBounds = false;
            // Example: a 2000 by 1500 image in a 500 by 600 view gives min(4, 2) = 2, a half-size
            // decode of 1000 by 750. An image smaller than the view gives 0, which the decoder
            // treats as 1 (full size).
            bmOptions.inSampleSize = scaleFactor;
            bmOptions.inPurgeable = true;

            Bitmap bitmap = BitmapFactory.decodeStream(is, r, bmOptions);
            imageView.setImageBitmap(bitmap);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Cuts the visible part of the image into 12 masked pieces in row-major order. Each piece
     * records its target position and size; from the second row and column on, a piece also
     * reaches a third of a cell into its neighbours.
     */
    private ArrayList<PuzzlePiece> splitImage() {
        ImageView imageView = findViewById(R.id.imageView);
        int piecesNumber = 12;
        int rows = 4;
        int cols = 3;
        ArrayList<PuzzlePiece> pieces = new ArrayList<>(piecesNumber);
        // The bitmap is rescaled to the size it is drawn at, so piece pixels match what the user
        // sees on screen.
        Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        // Calculate the with and height of the pieces
        int[] dimensions = getBitmapPositionInsideImageView(imageView);
        int scaledBitmapLeft = dimensions[0];
        int scaledBitmapTop = dimensions[1];
        int scaledBitmapWidth = dimensions[2];
        int scaledBitmapHeight = dimensions[3];
        // A negative left or top means the scaled image overflows the view; twice that overflow is
        // trimmed so only the visible centre remains. Example: a 1200-wide image in a 900-wide
        // view gives left -150 and a cropped width of 1200 - 300 = 900.
        int croppedBitmapWidth = scaledBitmapWidth - Math.abs(scaledBitmapLeft) * 2;
        int croppedBitmapHeight = scaledBitmapHeight - Math.abs(scaledBitmapTop) * 2;
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledBitmapWidth, scaledBitmapHeight, true);
        Bitmap croppedBitmap = Bitmap.createBitmap(scaledBitmap, Math.abs(scaledBitmapLeft), Math.abs(scaledBitmapTop), croppedBitmapWidth, croppedBitmapHeight);
        //Mask
        int pieceWidth = croppedBitmapWidth / cols;
        int pieceHeight = croppedBitmapHeight / rows;
        int shadowColor = 0x80000000;

        // Create each bitmap piece and add it to the resulting array
        int yCoord = 0;
        for (int row = 0; row < rows; row++) {
            int xCoord = 0;
            for (int col = 0; col < cols; col++) {
                // calculate offset depending on the location
                int xOffset = 0;
                int yOffset = 0;
                // From the second column or row on, a piece's bitmap starts a third of a cell
                // earlier, which leaves room for its left or top tab. Example: pieceWidth 300
                // gives xOffset 100, so the bitmap is 400 wide and starts at xCoord - 100.
                if (col > 0)
                    xOffset = pieceWidth / 3;
                if (row > 0)
                    yOffset = pieceHeight / 3;

                // apply the offset to each piece
                Bitmap pieceBitmap = Bitmap.createBitmap(croppedBitmap, xCoord - xOffset, yCoord - yOffset, pieceWidth + xOffset, pieceHeight + yOffset);
                PuzzlePiece piece = new PuzzlePiece(getApplicationContext());
                piece.setImageBitmap(pieceBitmap);
                // The target position is stored in layout coordinates: the offset-adjusted spot in
                // the cropped image plus the ImageView's own position.
                piece.xCoord = xCoord - xOffset + imageView.getLeft();
                piece.yCoord = yCoord - yOffset + imageView.getTop();
                piece.pieceWidth = pieceWidth + xOffset;
                piece.pieceHeight = pieceHeight + yOffset;
                // A transparent ARGB_8888 canvas of the same size receives the mask, the image and
                // the outlines.
                Bitmap bmp = Bitmap.createBitmap(pieceWidth + xOffset, pieceHeight + yOffset, Bitmap.Config.ARGB_8888);
                // Tab depth is a quarter of the piece height and is used for both the horizontal
                // and the vertical edges.
                int curveSize = pieceHeight / 4;
                Canvas canvas = new Canvas(bmp);
                Path path = new Path();
                // The outline is traced clockwise from the cell's own top-left corner, at
                // (xOffset, yOffset) inside the bitmap.
                path.moveTo(xOffset, yOffset);
                // From the second row on, the top edge bulges up into the overlap strip between a
                // third and two thirds of the width. With width 400 and xOffset 100, the bulge
                // runs from x 200 to 300 and peaks at yOffset - curveSize.
                if (row == 0) {
                    // top side piece
                    path.lineTo(pieceBitmap.getWidth(), yOffset);
                } else {
                    // top line
                    path.lineTo(xOffset + (pieceBitmap.getWidth() - xOffset) / 3, yOffset);
                    // curve
                    path.cubicTo(
                            xOffset + (pieceBitmap.getWidth() - xOffset) / 6, yOffset - curveSize,
                            xOffset + (pieceBitmap.getWidth() - xOffset) / 6 * 5, yOffset - curveSize,
                            xOffset + (pieceBitmap.getWidth() - xOffset) / 3 * 2, yOffset);
                    // top line
                    path.lineTo(pieceBitmap.getWidth(), yOffset);
                }
                // Except in the last column, the right edge dents inward by curveSize, leaving the
                // blank that the next piece's left tab fills.
                if (col == cols - 1) {
                    // right side piece
                    path.lineTo(pieceBitmap.getWidth(), pieceBitmap.getHeight());
                } else {
                    // right line
                    path.lineTo(pieceBitmap.getWidth(), yOffset + (pieceBitmap.getHeight() - yOffset) / 3);
                    // curve
                    path.cubicTo(
                            pieceBitmap.getWidth() - curveSize, yOffset + (pieceBitmap.getHeight() - yOffset) / 6,
                            pieceBitmap.getWidth() - curveSize, yOffset + (pieceBitmap.getHeight() - yOffset) / 6 * 5,
                            pieceBitmap.getWidth(), yOffset + (pieceBitmap.getHeight() - yOffset) / 3 * 2);
                    // bottom line
                    path.lineTo(pieceBitmap.getWidth(), pieceBitmap.getHeight());
                }
                // The bottom edge dents upward to take the next row's top tab; it runs right to
                // left because the path is clockwise.
                if (row == rows - 1) {
                    // bottom side piece
                    path.lineTo(xOffset, pieceBitmap.getHeight());
                } else {
                    // bottom line
                    path.lineTo(xOffset + (pieceBitmap.getWidth() - xOffset) / 3 * 2, pieceBitmap.getHeight());
                    // curve
                    path.cubicTo(
                            xOffset + (pieceBitmap.getWidth() - xOffset) / 6 * 5, pieceBitmap.getHeight() - curveSize,
                            xOffset + (pieceBitmap.getWidth() - xOffset) / 6, pieceBitmap.getHeight() - curveSize,
                            xOffset + (pieceBitmap.getWidth() - xOffset) / 3, pieceBitmap.getHeight());
                    // bottom line
                    path.lineTo(xOffset, pieceBitmap.getHeight());
                }
                // From the second column on, the left edge bulges outward into the overlap strip,
                // matching the dent in the previous piece's right edge.
                if (col == 0) {
                    // left side piece
                    path.close();
                } else {
                    // left line
                    path.lineTo(xOffset, yOffset + (pieceBitmap.getHeight() - yOffset) / 3 * 2);
                    // curve
                    path.cubicTo(
                            xOffset - curveSize, yOffset + (pieceBitmap.getHeight() - yOffset) / 6 * 5,
                            xOffset - curveSize, yOffset + (pieceBitmap.getHeight() - yOffset) / 6,
                            xOffset, yOffset + (pieceBitmap.getHeight() - yOffset) / 3);
                    // left line
                    path.close();
                }
                Paint paint = new Paint();
                paint.setColor(Color.BLACK);
                paint.setStyle(Paint.Style.FILL);

                // The filled black shape acts as a mask for the next draw.
                canvas.drawPath(path, paint);

                // SRC_IN keeps image pixels only where the mask is opaque, so everything outside
                // the outline stays transparent.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                canvas.drawBitmap(pieceBitmap, 0, 0, paint);
                Paint p = new Paint();
                int neonWhite = 0x80FFFFFF;
                p.setColor(neonWhite);
                p.setStyle(Paint.Style.STROKE);
                p.setStrokeWidth(8);
                // A translucent white outline 8 pixels wide is drawn first, then a thinner
                // half-black one on the same path, so the piece gets an edge highlight with a dark
                // line inside it.
                canvas.drawPath(path, p);

                //shadow
                Paint p2 = new Paint();
                p2.setColor(shadowColor);
                p2.setStyle(Paint.Style.STROKE);
                p2.setStrokeWidth(3);
                canvas.drawPath(path, p2);
                // Replaces the unmasked bitmap that was set on the piece earlier in the loop.
                piece.setImageBitmap(bmp);
                // Add image puzzle bitmap
                pieces.add(piece);
                // Columns advance by the uncropped cell width, so the offsets only widen each
                // bitmap and never shift the grid.
                xCoord = xCoord + pieceWidth;
            }
            yCoord = yCoord + pieceHeight;
        }
        return pieces;
    }
    // Method to calculate the with, height and position of a bitmap inside an ImageView
    private int[] getBitmapPositionInsideImageView(ImageView imageView) {
        // The result is left, top, width and height of the drawn image inside the view; all four
        // stay 0 when there is no view or drawable.
        int[] ret = new int[4];

        if (imageView == null || imageView.getDrawable() == null)
            return ret;

        // Get image dimensions
        // Get image matrix values and place them in an array
        float[] f = new float[9];
        imageView.getImageMatrix().getValues(f);

        //Calculate the scale
        float scaleX = f[Matrix.MSCALE_X];
        float scaleY = f[Matrix.MSCALE_Y];

        // Get the drawable (could also get the bitmap behind the drawable and getWidth/getHeight)
        Drawable d = imageView.getDrawable();
        int origW = d.getIntrinsicWidth();
        int origH = d.getIntrinsicHeight();

        // Calculate the actual dimensions
        int actW = Math.round(origW * scaleX);
        int actH = Math.round(origH * scaleY);

        ret[2] = actW;
        ret[3] = actH;

        // Get image position
        // We assume that the image is centered into ImageView
        int imgViewW = imageView.getWidth();
        int imgViewH = imageView.getHeight();

        // Centring is assumed. The value is negative when the image overflows the view: a
        // 1200-high image in an 1100-high view gives top -50.
        int top = (imgViewH - actH) / 2;
        int left = (imgViewW - actW) / 2;

        ret[0] = left;
        ret[1] = top;

        return ret;
    }
    /**
     * Public so it can be called from outside the activity; it does nothing until every piece is
     * locked.
     */
    public void checkGameOver() {
        if (isGameOver()) {
            startGamesActivity();
        }
    }
    private void startGamesActivity() {
        Intent intent = new Intent(this, GamesActivity.class);
        // To clean up all activities
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
    private boolean isGameOver() {
        // The game is over once every piece has `canMove` false; an empty list counts as over.
        for (PuzzlePiece piece : pieces) {
            if (piece.canMove) {
                return false;
            }
        }
        return true;
    }
}
