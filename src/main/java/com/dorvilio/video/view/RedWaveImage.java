/*
 * Draws a pulsing ripple: circles that grow from the centre and fade out, under a solid centre
 * disc of the same color. start runs rippleTask, which adds a Wave and, while running is true,
 * reposts itself every speed ms; stop only clears the flag, so waves already on screen finish
 * fading. onDraw derives each wave's radius and alpha from its age, drops waves older than
 * duration and asks for another frame 10 ms later while any remain. With the defaults, a wave
 * appears each second and lives four seconds, so at most four are drawn at once.
 */
package com.dorvilio.video.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 水波纹扩散动画
 */
public class RedWaveImage extends View {

    /** 最大半径占View半径的比率 **/
    private float maxRadiusRate = 0.85f;
    /** 水波纹扩散的初始半径 */
    private float initialRadius;
    /** 水波纹扩散的最大半径 */
    private float maxRadius;
    /** 最大半径是否已经设置 */
    private boolean maxRadiusSet;
    /** 水波纹扩散的总时长 */
    private long duration = 4000;
    /** 和上一个水波纹间隔的时间 */
    private int speed = 1000;
    /** 水波纹集合 */
    private List<Wave> waves = new ArrayList<>();
    /** 插值器 */
    private Interpolator interpolator = new LinearInterpolator();

    private Paint wavePaint;
    private Paint centerPaint;
    /**
     * Time the last wave was added; it keeps consecutive waves at least speed ms apart.
     */
    private long lastWaveTime;
    private boolean running;
    /** 波纹任务 */
    private Runnable rippleTask = new Runnable() {
        @Override
        public void run() {
            if (running) {
                spawnWave();
                postDelayed(this, speed);
            }
        }
    };

    public RedWaveImage(Context context) {
        this(context, null);
    }

    public RedWaveImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        centerPaint.setStyle(Paint.Style.FILL);
        setStyle(Paint.Style.FILL);
    }

    private void spawnWave() {
        long now = System.currentTimeMillis();
        // If start runs again soon after stop while an earlier rippleTask post is still queued,
        // two task chains run; this check stops them from adding waves closer together than speed
        // ms.
        if (now - lastWaveTime < speed) {
            return;
        }
        Wave wave = new Wave();
        waves.add(wave);
        // invalidate restarts the frame loop in onDraw, which ends whenever the list empties.
        invalidate();
        lastWaveTime = now;
    }

    public void start() {
        if (!running) {
            running = true;
            // Runs once immediately so the first wave appears at once; later runs come from
            // postDelayed.
            rippleTask.run();
        }
    }

    public void stop() {
        // A task already posted still fires once but then neither spawns nor reposts.
        running = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Iterator<Wave> iterator = waves.iterator();
        while (iterator.hasNext()) {
            Wave wave = iterator.next();
            // A wave is removed as soon as its age reaches duration, when its alpha would be 0;
            // iterator.remove lets it be dropped during the loop without a concurrent modification
            // error.
            if (System.currentTimeMillis() - wave.startTime < duration) {
                wavePaint.setAlpha(wave.getAlpha());
                canvas.drawCircle(getWidth() / 2, getHeight() / 2, wave.getRadius(), wavePaint);
            } else {
                iterator.remove();
            }
        }
        if (waves.size() > 0) {
            postInvalidateDelayed(10);
        }
        // The centre disc is drawn last so it sits over the waves, at initialRadius, the size
        // every wave starts from.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, initialRadius, centerPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (!maxRadiusSet) {
            // For example, a 200x300 view with rate 0.85 gives 200*0.85/2 = 85 px. A later
            // setMaxRadiusRate takes effect only on the next size change, and setMaxRadius
            // overrides this for good.
            maxRadius = Math.min(w, h) * maxRadiusRate / 2;
        }
    }

    public void setColor(int color) {
        wavePaint.setColor(color);
        centerPaint.setColor(color);
    }

    /**
     * 设置一个波纹扩散的时间，也就是透明度从1到0的时间，透明度到达0，则删除该波纹
     */
    public void setDuration(long duration) {
        // Duration is read on every frame, so changing it also rescales waves already in flight.
        this.duration = duration;
    }

    public void setInitialRadius(float initialRadius) {
        this.initialRadius = initialRadius;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        if (this.interpolator == null) {
            this.interpolator = new LinearInterpolator();
        }
    }

    public void setMaxRadius(float maxRadius) {
        this.maxRadius = maxRadius;
        this.maxRadiusSet = true;
    }

    public void setMaxRadiusRate(float maxRadiusRate) {
        this.maxRadiusRate = maxRadiusRate;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setStyle(Paint.Style wavePaintStyle) {
        // Affects only the waves, since the centre disc always fills; the constructor starts with
        // FILL, and STROKE draws rings instead.
        wavePaint.setStyle(wavePaintStyle);
    }

    /**
     * 表示水波类
     */
    private class Wave {
        /** 开始扩散的时间 */
        private long startTime = System.currentTimeMillis();

        public Wave() {
        }

        public int getAlpha() {
            // For example, 1000 ms into 4000 with the linear interpolator gives percent 0.25 and
            // alpha (1-0.25)*255 = 191.
            float percent = (System.currentTimeMillis() - startTime) * 1.0f / duration;
            return (int) ((1 - interpolator.getInterpolation(percent)) * 255f);
        }

        public float getRadius() {
            float percent = (System.currentTimeMillis() - startTime) * 1.0f / duration;
            // For example, with initial 20, max 85 and 2000 ms of 4000 elapsed: 20 + 0.5*65 = 52.5
            // px.
            return initialRadius + interpolator.getInterpolation(percent) * (maxRadius - initialRadius);
        }
    }
}
