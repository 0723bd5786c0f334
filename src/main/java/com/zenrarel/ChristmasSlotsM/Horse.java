/*
 * Animates one runner sprite on a canvas. Each draw call advances its frame at a rate set by
 * setSpeed. During a boost started by setBoost it lifts the sprite up the screen and sprays small
 * coloured particles from the sprite's lower half. It lets the sprite sink back when its speed is
 * slow for the background speed given to setBGSpeed. All counters are per-instance and are moved
 * only by draw and the setters, so timings measured in frames hold only if draw runs once per
 * rendered frame. The sprite stays still, though it is still drawn, until outside code sets
 * isHorseRunning.
 */
package com.zenrarel.ChristmasSlotsM;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.Random;

public class Horse extends GameObject {

    /**
     * Number of draw calls each sprite frame stays on screen; larger is slower. The frame advances
     * only when the counter equals it exactly, so it must be positive once the horse runs.
     */
    private int horseSpeed;
    private int horseSpeedCounter;
    private int spriteCounter;
    private int horseRowNumber;
    private Bitmap[] horseSprite;
    private boolean isBoost;
    protected boolean isHorseRunning;
    private int boostCounter;
    private int boostValue;
    private int[] SpeedSet = {5, 4, 3, 2};
    private ArrayList<Rect> particleList;
    private int numberOfParticles = 50;
    private int particleAnimationCounter;
    private int particleAnimDuration = 10;
    int particleVariation;
    Random random = new Random();
    Paint paint_particle, paint_particle1, paint_particle2;
    int horseY;
    int horseX;
    private int horseBGSpeed;
    private final int[] speedSetsBackground = {5, 6, 7, 8};
    private final int[] speedSetsHorse = {6, 5, 4, 3};
    private int tempDecrement;
    private int temprand;

    public Horse(Context mContext, int mScreenWidth, int mScreenHeight,
                 int drawable[], int horseRowNumber) {
        super(mContext, mScreenWidth, mScreenHeight);
        horseSprite = new Bitmap[drawable.length];
        for (int i = 0; i <= drawable.length - 1; i++) {
            horseSprite[i] = BitmapFactory.decodeResource(mContext.getResources(),
                    drawable[i]);
        }
        // Places the horse 50 px above the bottom edge, using the first frame's height since
        // spriteCounter is still 0 here.
        horseY = mScreenHeight - horseSprite[spriteCounter].getHeight() - 50;
        // Spreads lanes across the width in quarters: with a width of 1080 and row 2, x = 70 +
        // (1020 * 2) / 4 = 580.
        horseX = 70 + ((mScreenWidth - 60) * horseRowNumber) / 4;
        particleList = new ArrayList<Rect>();
        paint_particle = new Paint();
        paint_particle.setColor(Color.parseColor("#A5810F"));
        paint_particle1 = new Paint();
        paint_particle1.setColor(Color.parseColor("#D1A417"));

        paint_particle2 = new Paint();
        paint_particle2.setColor(Color.parseColor("#F7E7B4"));
    }

    @Override
    void draw(final Canvas canvas) {
        super.draw(canvas);
        if (isHorseRunning) {
            horseSpeedCounter++;
            if (horseSpeedCounter == horseSpeed) {
                horseSpeedCounter = 0;
                spriteCounter++;
            }
            if (spriteCounter == horseSprite.length) {
                spriteCounter = 0;
            }
            if (isBoost) {
                boostCounter++;
                if (boostCounter % 2 == 0) {
                    // The climb speeds up in thirds of the boost: with boostValue 90, counts below
                    // 30 rise 1 px, counts below 60 rise 2 px, and later counts rise 3 px, each
                    // only on even counts.
                    if (boostCounter < boostValue / 3) {
                        horseY--;
                    } else if (boostCounter < boostValue * 2 / 3) {
                        horseY = horseY - 2;
                    } else {
                        horseY = horseY - 3;
                    }
                }
                if (boostCounter == boostValue) {
                    isBoost = false;
                    boostCounter = 0;
                    // setBoost left the speed at 4, so a finished boost holds each frame for 6
                    // draw calls.
                    horseSpeed = horseSpeed + 2;
                    particleList.clear();
                    particleAnimationCounter = 0;
                }
            }
            // Particles run in cycles of particleAnimDuration frames. On counts 1 to 9 each
            // particle drifts 2 px down and 1 px sideways at random and is drawn in one of three
            // paints picked per frame. On count 10 they jump back to the horse, nothing is drawn
            // and the count restarts.
            if (particleList.size() != 0
                    && particleAnimationCounter != particleAnimDuration) {
                particleAnimationCounter++;
                if (particleAnimationCounter == particleAnimDuration) {
                    // This indexes up to numberOfParticles - 1, so the list must already hold that
                    // many rects, as setBoost builds them. Change the count through setParticles
                    // only before setBoost.
                    for (int i = 0; i <= numberOfParticles - 1; i++) {
                        particleVariation = random.nextInt(horseSprite[spriteCounter]
                                .getHeight() / 2);
                        particleList.get(i).left = horseX
                                + horseSprite[spriteCounter].getWidth() / 2;
                        particleList.get(i).top = particleVariation + horseY
                                + horseSprite[spriteCounter].getHeight() / 2;
                        particleList.get(i).right = particleList.get(i).left + 2;
                        particleList.get(i).bottom = particleList.get(i).top + 2;
                        particleAnimationCounter = 0;
                    }
                } else {
                    for (int i = 0; i <= numberOfParticles - 1; i++) {
                        particleList.get(i).top = particleList.get(i).top + 2;
                        particleList.get(i).bottom += 2;
                        if (random.nextInt(2) == 0) {
                            particleList.get(i).left++;
                            particleList.get(i).right++;
                        } else {
                            particleList.get(i).left--;
                            particleList.get(i).right--;
                        }
                        temprand = random.nextInt(3);
                        if (temprand == 0) {
                            canvas.drawRect(particleList.get(i), paint_particle);
                        } else if (temprand == 1) {
                            canvas.drawRect(particleList.get(i), paint_particle1);
                        } else if (temprand == 2) {
                            canvas.drawRect(particleList.get(i), paint_particle2);
                        }

                    }
                }
            }
            // The background and horse tables pair up by index, and the background values differ,
            // so at most one entry matches. With background speed 7 and horseSpeed 6 (above 4),
            // the horse drops 1 px on every other frame.
            for (int i = 0; i <= speedSetsBackground.length - 1; i++) {
                if (horseBGSpeed == speedSetsBackground[i]
                        && horseSpeed > speedSetsHorse[i] && tempDecrement % 2 == 0) {
                    horseY++;
                }
            }
            tempDecrement++;
        }
        canvas.drawBitmap(horseSprite[spriteCounter], horseX, horseY, null);
    }

    /**
     * Sets the frame rate and cancels any boost and its particles, leaving horseY wherever the
     * boost moved it.
     */
    void setSpeed(final int speed) {
        horseSpeed = speed;
        horseSpeedCounter = 0;
        particleList.clear();
        isBoost = false;
        particleAnimationCounter = 0;
    }

    /**
     * Starts a boost lasting boostValue draw calls, with frames shown every 4 calls. It appends
     * numberOfParticles particles in the lower half of the current frame. The random offset needs
     * a frame at least 2 px tall, since nextInt rejects a bound of 0.
     */
    void setBoost(int boostValue) {
        horseSpeed = 5;
        this.boostValue = boostValue;
        boostCounter = 0;
        horseSpeed--;

        isBoost = true;
        horseSpeedCounter = 0;

        for (int i = 0; i <= numberOfParticles - 1; i++) {
            particleVariation = random.nextInt(horseSprite[spriteCounter]
                    .getHeight() / 2);
            particleList.add(new Rect(horseX
                    + horseSprite[spriteCounter].getWidth() / 2, particleVariation
                    + horseY + horseSprite[spriteCounter].getHeight() / 2, horseX
                    + 2 + horseSprite[spriteCounter].getWidth() / 2, particleVariation
                    + horseY + horseSprite[spriteCounter].getHeight() / 2 + 2));
        }
    }

    public void setBGSpeed(int speedBG) {
        this.horseBGSpeed = speedBG;
    }

    /**
     * Passing true shows the first frame; false leaves the frame as it is.
     */
    public void setStillImage(boolean status) {
        if (status) {
            spriteCounter = 0;
        }
    }

    void setParticles(int numberOfParticles) {
        this.numberOfParticles = numberOfParticles;
    }
}
