/*
 * Draws a circular progress indicator as two concentric outer rings, a white-filled inner disc
 * with a background-coloured track, and a round-capped arc over the track. Style attributes are
 * read once in init. onSizeChanged derives the radius and the arc's bounds from the view size and
 * the four stroke widths. onDraw chooses the disabled colour set when progress is off, the success
 * set when progress reaches the threshold, and the fail set otherwise. The setters only store
 * their value and invalidate, so the next onDraw uses it.
 */
package com.zenroza.zenroza.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import com.zenroza.zenroza.R;

public class CustomProgressBar extends View {

    private static final String TAG = "CustomProgressBar";
    private RectF mRectF;
    private int mProgress;
    private int mRadius;
    private int mWidth, mHeight;
    private boolean enableProgress = true;
    private Paint mPaint1, mPaint2, mPaint3, mPaint4, mPaintFull;
    private float mStrokeWidth1, mStrokeWidth2, mStrokeWidth3, mStrokeWidth4;
    private int successPrimaryColor, successSecondColor, successThirdColor;
    private int failPrimaryColor, failSecondColor, failThirdColor;
    private int disablePrimaryColor, disableSecondColor, disableThirdColor;
    private int progressBackgroundColor;
    /**
     * Compared with >= against mProgress, so with the default 60 a progress of exactly 60 counts
     * as success.
     */
    private int successThreshold;//成功的进度阈值


    public CustomProgressBar(Context context) {
        this(context, null);
    }

    public CustomProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }


    private void init(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CustomProgressBar, defStyleAttr, 0);
        // Treated as a percentage by the sweep formula in onDraw; values are not clamped.
        mProgress = ta.getInt(R.styleable.CustomProgressBar_cpb_progress, 0);
        //成功
        successPrimaryColor = ta.getColor(R.styleable.CustomProgressBar_cpb_successPrimaryColor, 0XFF3EC75A);
        successSecondColor = ta.getColor(R.styleable.CustomProgressBar_cpb_successSecondColor, 0X293EC75A);
        successThirdColor = ta.getColor(R.styleable.CustomProgressBar_cpb_successThirdColor, 0X143EC75A);
        //失败
        failPrimaryColor = ta.getColor(R.styleable.CustomProgressBar_cpb_failPrimaryColor, 0XFFEF3D3D);
        failSecondColor = ta.getColor(R.styleable.CustomProgressBar_cpb_failSecondColor, 0X29EF3D3D);
        failThirdColor = ta.getColor(R.styleable.CustomProgressBar_cpb_failThirdColor, 0X14EF3D3D);
        //禁用
        disableThirdColor = ta.getColor(R.styleable.CustomProgressBar_cpb_disableThirdColor, 0xFFFF6600);
        disableSecondColor = ta.getColor(R.styleable.CustomProgressBar_cpb_disableSecondColor, 0X29FF6600);
        disablePrimaryColor = ta.getColor(R.styleable.CustomProgressBar_cpb_disablePrimaryColor, 0X14FF6600);
        /*背景色*/
        progressBackgroundColor = ta.getColor(R.styleable.CustomProgressBar_cpb_progressBackgroundColor, 0XFFBFBFBF);
        /*是否是用进度*/
        enableProgress = ta.getBoolean(R.styleable.CustomProgressBar_cpb_enableProgress, true);
        //阈值
        successThreshold = ta.getInt(R.styleable.CustomProgressBar_cpb_progressSuccess, 60);

        // Stroke 1 is the outermost ring, stroke 2 the next ring in, stroke 3 the track and fill
        // ring, and stroke 4 the arc. Defaults come from dimension resources.
        mStrokeWidth1 = ta.getDimensionPixelOffset(R.styleable.CustomProgressBar_cpb_strokeWidth1, context.getResources().getDimensionPixelOffset(R.dimen.dimen_10dp));
        mStrokeWidth2 = ta.getDimensionPixelOffset(R.styleable.CustomProgressBar_cpb_strokeWidth2, context.getResources().getDimensionPixelOffset(R.dimen.dimen_14dp));
        mStrokeWidth3 = ta.getDimensionPixelOffset(R.styleable.CustomProgressBar_cpb_strokeWidth3, context.getResources().getDimensionPixelOffset(R.dimen.dimen_6dp));
        mStrokeWidth4 = ta.getDimensionPixelOffset(R.styleable.CustomProgressBar_cpb_strokeWidth4, context.getResources().getDimensionPixelOffset(R.dimen.dimen_10dp));
        // Every attribute has been read into fields by here, so the TypedArray can be released.
        ta.recycle();

        mPaint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint1.setStyle(Paint.Style.STROKE);
        mPaint1.setStrokeWidth(mStrokeWidth1);

        mPaint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint2.setStyle(Paint.Style.STROKE);
        mPaint2.setStrokeWidth(mStrokeWidth2);

        mPaint3 = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint3.setStyle(Paint.Style.STROKE);
        mPaint3.setStrokeWidth(mStrokeWidth3);

        mPaintFull = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintFull.setStyle(Paint.Style.FILL);
        mPaintFull.setStrokeWidth(mStrokeWidth3);
        mPaintFull.setColor(0XFFFFFFFF);

        mPaint4 = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint4.setStyle(Paint.Style.STROKE);
        // Round caps give both ends of the arc rounded tips.
        mPaint4.setStrokeCap(Paint.Cap.ROUND);
        mPaint4.setStrokeWidth(mStrokeWidth4);

        // The track colour is set only here; no setter changes it later.
        mPaint3.setColor(progressBackgroundColor);
        mRectF = new RectF();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;

        // Insets the outer ring by half its stroke, so its outer edge touches the shorter side.
        // For a 200x200 view with stroke 1 = 30, that is 100 - 15 = 85; the int cast truncates.
        mRadius = (int) (Math.min(mWidth, mHeight) / 2 - mStrokeWidth1 / 2);

        // Bounds a circle of radius mRadius - s1/2 - s2 - s3/2, the same radius as the track, so
        // the arc sits on the track. With mRadius 85, s1 30, s2 42 and s3 18 that radius is 19.
        mRectF.set(mWidth / 2f - mRadius + mStrokeWidth1 / 2 + mStrokeWidth2 + mStrokeWidth3 / 2,
                mHeight / 2f - mRadius + mStrokeWidth1 / 2 + mStrokeWidth2 + mStrokeWidth3 / 2,
                mWidth / 2f + mRadius - mStrokeWidth1 / 2 - mStrokeWidth2 - mStrokeWidth3 / 2,
                mHeight / 2f + mRadius - mStrokeWidth1 / 2 - mStrokeWidth2 - mStrokeWidth3 / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float sweepAngle;
        if (!enableProgress) {
            Log.e(TAG, "onDraw:=== 颜色为用时");
            //无进度
            mPaint1.setColor(disablePrimaryColor);
            mPaint2.setColor(disableSecondColor);
            mPaint4.setColor(disableThirdColor);
            // When progress is disabled, a full -360 sweep draws a complete ring whatever
            // mProgress holds.
            sweepAngle = -360;
        } else {
            Log.e(TAG, "onDraw:=== 颜色为其余颜色");
            //进度
            if (mProgress >= successThreshold) {
                mPaint1.setColor(successThirdColor);
                mPaint2.setColor(successSecondColor);
                mPaint4.setColor(successPrimaryColor);
            } else {
                mPaint1.setColor(failThirdColor);
                mPaint2.setColor(failSecondColor);
                mPaint4.setColor(failPrimaryColor);
            }
            // The product is computed in int before the float division; progress 25 gives -90, a
            // quarter turn counterclockwise from -75 degrees.
            sweepAngle = mProgress * -360 / 100f;
        }
        // Drawing order matters: the outer ring, the second ring just inside it, the white disc,
        // the track over the disc's edge, and the arc last so it stays on top.
        canvas.drawCircle(mWidth / 2f, mHeight / 2f, mRadius, mPaint1);
        canvas.drawCircle(mWidth / 2f, mHeight / 2f, mRadius - (mStrokeWidth1 + mStrokeWidth2) / 2f, mPaint2);
        canvas.drawCircle(mWidth / 2f, mHeight / 2f, mRadius - mStrokeWidth1 / 2f - mStrokeWidth2 - mStrokeWidth3 / 2f, mPaintFull);
        canvas.drawCircle(mWidth / 2f, mHeight / 2f, mRadius - mStrokeWidth1 / 2f - mStrokeWidth2 - mStrokeWidth3 / 2f, mPaint3);
        canvas.drawArc(mRectF, -75f, sweepAngle, false, mPaint4);

    }

    //设置 成功的进度阈值
    public void setSuccessThreshold(int successThreshold) {
        // No range check is made; invalidate schedules a redraw with the new colour choice.
        this.successThreshold = successThreshold;
        invalidate();
    }

    public boolean getEnableProgress() {
        return enableProgress;
    }

    public int getProgress() {
        return mProgress;
    }

    public void setEnableProgress(boolean enableProgress) {
        // When set to false, the next draw uses the disabled colours and a full ring.
        this.enableProgress = enableProgress;
        invalidate();
    }

    public void setProgress(int mProgress) {
        // No clamping is applied: values over 100 sweep past a full turn, and negative values
        // sweep the other way.
        this.mProgress = mProgress;
        invalidate();
    }

}
