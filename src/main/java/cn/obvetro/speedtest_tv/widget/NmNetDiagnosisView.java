/*
 * Draws a vertical network diagnosis chain on a View: a device icon at the top, a router icon one
 * row down in Wi-Fi mode, and an internet icon at the bottom, joined by lines whose colour and
 * style report each step. Callers run startDiagnosis once per step. It animates the shared
 * progress field over a fixed range for that step (0, 1 to 50, 50 to 100, 100 to 200), and each
 * animation frame calls invalidate. onDraw picks a layout from the bean's net type (1 for Wi-Fi, 0
 * for mobile, or no bean during the first step), then uses progress, isIdle, isWifiConnected and
 * showSuccess to choose which fills, icons and status texts to draw. reset clears that state and
 * reruns initResources, which also restores the paints and icons that the signal-level methods
 * change.
 */
package cn.obvetro.speedtest_tv.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.provider.Settings;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import base.app.common.util.DensityUtil;
import app.base.core.util.PrefsHelper;

import cn.obvetro.lib_res.R;
import cn.obvetro.speedtest_tv.bean.NetWorkDiagnosisBean;
import cn.obvetro.speedtest_tv.main.tools.diagnosis.DiagnosisLevel;

/**
 * 诊断界面
 */
public class NmNetDiagnosisView extends View {
    /**
     * Horizontal gap in pixels added to the icon column x (width / 6) for the label and detail
     * columns; status texts add it to width / 6 * 4 and width / 6 * 5 instead.
     */
    private static final int TEXT_X_OFFSET = 100;
    /**
     * DEVICE, ROUTER and INTERNET labels name the icon rows; the CHECKING, CONNECTED and FAILED
     * texts are the entries of the right-hand status column.
     */
    private static final String DEVICE_LABEL = "我的设备";
    private static final String SIGNAL_LABEL = "网络信号强度";
    private static final String ROUTER_LABEL = "路由器";
    private static final String INTERNET_LABEL = "互联网";
    private static final String CHECKING_TEXT = "正在检测...";
    private static final String CONNECTED_TEXT = "连接成功";
    private static final String FAILED_TEXT = "连接失败";
    private static final String RETRY_TEXT = "请联网后重试";
    /**
     * 文字颜色
     */
    private int textColor;
    /**
     * 连接线颜色
     */
    private int lineColor;
    /**
     * Half-size icon beside the signal-strength line; initResources loads the strong variant, and
     * updateWifiSignalLevel and updateMobileSignalLevel swap it for the variant matching the band
     * of the current rssi.
     */
    private Bitmap pointIcon;


    /**
     * True after initResources and false once startDiagnosis runs; while it is true, onDraw skips
     * the checking and failure texts that need a step to be under way.
     */
    private boolean isIdle;


    private String mobileNetName = "移动数据网络";
    /**
     * netTypeText, signalText, connectText and serverText each keep the text argument of the
     * startDiagnosis call for their step; reset empties them.
     */
    private String netTypeText = "";
    private String signalText = "";
    private String connectText = "";
    private String serverText = "";
    /**
     * These three texts are loaded from string resources in initResources, so reset reloads them
     * as well.
     */
    private String levelText;//检测得出的网络等级
    private String netErrorHint;//网络异常提示
    private String notNetHint;//无网络提示
    /**
     * Band label drawn before the slash and the rssi value; updateWifiSignalLevel and
     * updateMobileSignalLevel overwrite it, and the field initializer value stays until one of
     * them runs.
     */
    private String signalLevelText="强";//信号强度等级
    /**
     * Read once progress reaches 100 in Wi-Fi mode to decide whether the router row shows its
     * success state.
     */
    private boolean showSuccess=true;//展示网络成功状态
    /**
     * Kept after construction for resource lookups and for the bitmap reloads done by the
     * signal-level and theme methods.
     */
    private final Context context;
    /**
     * 顶边距
     */
    private float topPadding = 0F;
    /**
     * 底边距
     */
    private float bottomPadding;
    /**
     * icon宽度
     */
    private float iconWidth;
    /**
     * icon高度
     */
    private float iconHeight;
    /**
     * 连接线顶端间隙
     */
    private float lineSpacingTop;
    /**
     * 连接线底部间隙
     */
    private float lineSpacingBottom;

    /**
     * 行间隔
     */
    private float rowSpacing = 0F;
    /**
     * 列间隔
     */
    private float columnSpacing = 0F;
    /**
     * 首列文字偏移量
     */
    private float textOffset = 20F;
    /**
     * 文字offset
     */
    private float textBaselineOffset;

    private int diagnosisState;//检测状态
    /**
     * DiagnosisTag value of the latest startDiagnosis call; -1 means no step has started, and with
     * no bean that keeps every branch of onDraw from drawing.
     */
    private int tagType = -1;
    /**
     * Read from preferences, default true, on each initResources; true selects the normal router
     * and network icons, false the gray ones.
     */
    private boolean isNightMode;

    /**
     * 进度动画
     */
    private ValueAnimator progressAnimator;
    /**
     * 画笔
     */
    private Paint titlePaint;
    /**
     * Draws the row icons with bitmap filtering, so the scaled icons are smoothed.
     */
    private Paint iconPaint;
    private Paint textPaint;
    /**
     * Solid 8 px stroke in lineColor for segments that are not tested yet or are still being
     * filled.
     */
    private Paint lineBasePaint;
    /**
     * Overlay stroke drawn on top of the base line up to the current progress; startDiagnosis
     * replaces its colour with a resource colour.
     */
    private Paint progressPaint;
    private Paint grayPaint;
    /**
     * Used for both the connected and the failed status texts in the right-hand column.
     */
    private Paint errorTextPaint;
    private Paint accentTextPaint;
    /**
     * Dashed strokes of 25 px on and 5 px off for tested segments: the thick one marks a 5 GHz
     * device-to-router link, the plain one 2.4 GHz and mobile links, and the thin one the
     * router-to-internet link after the server step and the no-bean failure link.
     */
    private Paint dashedLinePaint;
    private Paint dashedLinePaintThick;
    private Paint dashedLinePaintThin;
    /**
     * Draws the band label with the rssi in dBm; its colour follows the signal band.
     */
    private Paint hintTextPaint;
    private Paint smallTextPaint;
    private Paint warningPaint;
    //---------------------原始图标-----------------------//
    private boolean isWifiConnected;
    /**
     * Half-size status icons drawn in the column at width / 6 * 5, beside the status text.
     */
    private Bitmap successIcon;
    private Bitmap failIcon;
    /**
     * Full-size row icons, scaled to iconWidth by iconHeight in initResources.
     */
    private Bitmap phoneIcon;
    /**
     * Half-size icons of the Wi-Fi detail block; the signal-level methods replace them for each
     * band.
     */
    private Bitmap wifiIcon;
    private Bitmap lineIcon;
    /**
     * Bitmaps at the drawable's intrinsic size, kept as sources for the scaled copies.
     */
    private Bitmap phoneRawIcon;
    private Bitmap routerRawIcon;
    private Bitmap noNetworkRawIcon;
    private Bitmap networkRawIcon;

    /**
     * Sources for the success, failure and pressed icons, scaled down in initResources.
     */
    private Bitmap successRaw;
    private Bitmap failRaw;
    private Bitmap routerPressedRaw;
    private Bitmap networkPressedRaw;
    //-------------------图标----------------------//
    private Bitmap routerIcon;
    private Bitmap extraIcon;
    private Bitmap spareIcon;
    /**
     * Drawn over the link when there is no connection: two rows down in Wi-Fi mode, and 1.5 rows
     * down in the mobile and no-bean layouts.
     */
    private Bitmap noNetworkIcon;
    private Bitmap networkIcon;
    /**
     * 路由器选中时显示图标
     */
    private Bitmap routerPressedIcon;
    /**
     * Replaces the internet icon once progress reaches 200 with a connection.
     */
    private Bitmap networkPressedIcon;
    //----------------动态显示距离----------------//
    private float progress;
    /**
     * Its net type selects the Wi-Fi or mobile layout; when it is null, onDraw draws only during
     * the network type step.
     */
    private NetWorkDiagnosisBean diagnosisBean;
    /**
     * Single listener; setNetDiagnosisLitener replaces any earlier one.
     */
    private DiagnosisListener listener;

    private void clearResources() {
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before the cast: 10 dp at density 2.75 gives 27.5
     * + 0.5, which casts to 28.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    /**
     * Same rounding with scaledDensity, which includes the user's font scale: 14 sp at a scale of
     * 3.0 gives 42.
     */
    public static int spToPx(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * Callback taking a count of diagnosis steps; notifyListener forwards to it when one is set.
     */
    public interface DiagnosisListener {
        void onStateChanged(int diagnosisCount);
    }

    /**
     * Step tags whose values are the type argument of startDiagnosis; each tag also fixes the
     * progress range that its step animates.
     */
    public enum DiagnosisTag {
        NETTYPE_TAG(0),
        NETSIGNAL_TAG(1),
        NETCONNECT_TAG(2),
        SEVER_TAG(3);

        int value;

        DiagnosisTag(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Without attributes, initResources takes the icon size from the phone icon, and textColor and
     * lineColor keep their field default of 0.
     */
    public NmNetDiagnosisView(Context context) {
        super(context);
        this.context = context;
        initResources();
    }

    /**
     * Only this constructor also switches the view to a software layer.
     */
    public NmNetDiagnosisView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initAttributes(context, attrs);
        initResources();
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Reads attributes like the two-argument constructor but keeps the default layer type.
     */
    public NmNetDiagnosisView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initAttributes(context, attrs);
        initResources();
    }

    /**
     * Does nothing for null attrs, which leaves the field defaults (textOffset 20, the other
     * dimensions 0) for initResources.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // The TypedArray must be recycled after reading; the block recycles it once every
            // value has been read.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, cn.juqing.cesuwang_tv.R.styleable.NetDiagnosisView);

            // These dimensions must be read before initResources. Every scaled icon there is sized
            // from iconWidth and iconHeight. createScaledBitmap rejects a width or height of 0, so
            // iconWidth and iconHeight must come out at 2 px or more. With no attrs
            // initResources takes them from the phone icon.
            topPadding = typedArray.getDimension(4, 0.0F);
            bottomPadding = typedArray.getDimension(3, 0.0F);

            iconWidth = typedArray.getDimension(1, 0.0F);
            iconHeight = typedArray.getDimension(0, 0.0F);

            lineSpacingTop = typedArray.getDimension(6, 0.0F);
            lineSpacingBottom = typedArray.getDimension(5, 0.0F);

            textOffset = typedArray.getDimension(2, 0.0F);

            // Both colours fall back to black when their attribute is absent.
            textColor = typedArray.getColor(14, Color.BLACK);
            lineColor = typedArray.getColor(13, Color.BLACK);
            typedArray.recycle();
        }
    }

    /**
     * On API 21 and later, draws the drawable at its intrinsic size into an ARGB_8888 bitmap,
     * which also works for vector drawables; older versions decode the resource directly.
     * createBitmap needs a positive intrinsic width and height.
     */
    private static Bitmap loadBitmap(Context context, int resId) {
        Bitmap bitmap;
        if (Build.VERSION.SDK_INT >= 21) {
            Drawable drawable = context.getDrawable(resId);
            bitmap = Bitmap.createBitmap(
                    drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        } else {
            bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        }
        return bitmap;
    }

    /**
     * Unlike dpToPx this truncates: 10 dp at density 2.75 gives 27.
     */
    private static int dipToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * 加载初始化资源
     */
    public void initResources() {
        // Runs from every constructor and again from reset, so each call rebuilds every bitmap and
        // paint. iconWidth and iconHeight must be final before the first createScaledBitmap call
        // below.
        levelText = context.getString(DiagnosisLevel.LEVEL_4.resId);
        netErrorHint = context.getString(R.string.hint_net_error);
        notNetHint = context.getString(R.string.hint_not_net);
        // Back to idle, so onDraw shows no in-progress status until startDiagnosis runs.
        isIdle = true;
        //本地配置获取
        isNightMode = PrefsHelper.getInstance(context).getBoolean("IS_NIGHT_MODE", true);
        //初始化图标
        phoneRawIcon = loadBitmap(context, R.drawable.nm_ic_icon_phone);
        // Without the size attributes (the single-Context constructor) the icons take the phone
        // icon's own size, as createScaledBitmap rejects 0.
        if (iconWidth <= 0) iconWidth = phoneRawIcon.getWidth();
        if (iconHeight <= 0) iconHeight = phoneRawIcon.getHeight();
        // The theme choice is made only here; a new value of the stored preference shows after the
        // next initResources, for example through reset.
        routerRawIcon = loadBitmap(context, isNightMode ? R.drawable.nm_ic_icon_router_nomal : R.drawable.nm_ic_icon_router_gray);
        noNetworkRawIcon = loadBitmap(context, R.drawable.nm_ic_icon_no_network);

        networkRawIcon = loadBitmap(context, isNightMode ? R.drawable.nm_ic_icon_network_nomal : R.drawable.nm_ic_icon_network_gray);
        routerPressedRaw = loadBitmap(context, R.drawable.nm_ic_icon_router_pressed);
        networkPressedRaw = loadBitmap(context, R.drawable.nm_ic_icon_network_pressed);

        successRaw = loadBitmap(context, R.drawable.nm_ic_icon_successful);
        failRaw = loadBitmap(context, R.drawable.nm_ic_icon_fail);


        wifiIcon = loadBitmap(context, R.drawable.nm_ic_icon_wi_fi_strong);
        // The cast comes before the division, so the half size is an integer: iconWidth 75.6
        // becomes 75 / 2 = 37 px.
        wifiIcon = Bitmap.createScaledBitmap(wifiIcon, (int) iconWidth / 2, (int) iconHeight / 2, true);
        pointIcon = loadBitmap(context, R.drawable.nm_ic_icon_point_strong);
        pointIcon = Bitmap.createScaledBitmap(pointIcon, (int) iconWidth / 2, (int) iconHeight / 2, true);
        lineIcon = loadBitmap(context, R.drawable.nm_ic_icon_line_strong);
        lineIcon = Bitmap.createScaledBitmap(lineIcon, (int) iconWidth / 2, (int) iconHeight / 2, true);

        phoneIcon = Bitmap.createScaledBitmap(phoneRawIcon, (int) iconWidth, (int) iconHeight, true);
        routerIcon = Bitmap.createScaledBitmap(routerRawIcon, (int) iconWidth, (int) iconHeight, true);
        noNetworkIcon = Bitmap.createScaledBitmap(noNetworkRawIcon, (int) iconWidth, (int) iconHeight, true);

        networkIcon = Bitmap.createScaledBitmap(networkRawIcon, (int) iconWidth, (int) iconHeight, true);
        routerPressedIcon = Bitmap.createScaledBitmap(routerPressedRaw, (int) iconWidth, (int) iconHeight, true);
        networkPressedIcon = Bitmap.createScaledBitmap(networkPressedRaw, (int) iconWidth, (int) iconHeight, true);

        successIcon = Bitmap.createScaledBitmap(successRaw, (int) (iconWidth / 2), (int) (iconHeight / 2), true);
        failIcon = Bitmap.createScaledBitmap(failRaw, (int) (iconWidth / 2), (int) (iconHeight / 2), true);
        // Paints are created anew, so colours set by the signal-level methods are undone here.
        iconPaint = new Paint();
        iconPaint.setStyle(Paint.Style.FILL);
        iconPaint.setColor(Color.parseColor("#5787ED"));
        iconPaint.setAntiAlias(true);
        iconPaint.setFilterBitmap(true);

        progressPaint = new Paint();
        progressPaint.setColor(Color.parseColor("#CCCCCC"));
        progressPaint.setStrokeWidth(8);

        grayPaint = new Paint();
        grayPaint.setStyle(Paint.Style.FILL);
        grayPaint.setColor(Color.parseColor("#CCCCCC"));
        grayPaint.setAntiAlias(true);

        lineBasePaint = new Paint();
        // lineColor is read from the attributes before this line runs; without attributes it is 0.
        lineBasePaint.setColor(lineColor);
        lineBasePaint.setStrokeWidth(8);

        dashedLinePaint = new Paint();
        dashedLinePaint.setColor(Color.parseColor("#50E3C2"));
        dashedLinePaint.setStrokeWidth(4);
        // Dash intervals alternate drawn and gap lengths: 25 px drawn, then 5 px left blank.
        PathEffect effects = new DashPathEffect(new float[]{25, 5}, 0);
        dashedLinePaint.setPathEffect(effects);

        dashedLinePaintThick = new Paint();
        dashedLinePaintThick.setColor(Color.parseColor("#50E3C2"));
        dashedLinePaintThick.setStrokeWidth(10);
        PathEffect effectsThick = new DashPathEffect(new float[]{25, 5}, 0);
        dashedLinePaintThick.setPathEffect(effectsThick);

        dashedLinePaintThin = new Paint();
        dashedLinePaintThin.setColor(Color.parseColor("#50E3C2"));
        dashedLinePaintThin.setStrokeWidth(4);
        PathEffect effectsThin = new DashPathEffect(new float[]{25, 5}, 0);
        dashedLinePaintThin.setPathEffect(effectsThin);


        warningPaint = new Paint();
        warningPaint.setColor(Color.parseColor("#F5A623"));
        warningPaint.setStrokeWidth(8);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        // Text sizes use DensityUtil's sp conversion: 16 sp for textPaint, titlePaint and
        // accentTextPaint, 14 sp for smallTextPaint and errorTextPaint, and 12 sp for
        // hintTextPaint.
        textPaint.setTextSize(DensityUtil.spToPx(context, 16));

        titlePaint = new Paint();
        titlePaint.setAntiAlias(true);
        titlePaint.setColor(Color.parseColor("#5787ED"));
        titlePaint.setTextSize(DensityUtil.spToPx(context, 16));

        smallTextPaint = new Paint();
        smallTextPaint.setAntiAlias(true);
        smallTextPaint.setColor(textColor);
        smallTextPaint.setTextSize(DensityUtil.spToPx(context, 14));
        //信号提示
        hintTextPaint = new Paint();
        hintTextPaint.setAntiAlias(true);
        hintTextPaint.setColor(Color.parseColor("#E6E6E7"));
        hintTextPaint.setTextSize(DensityUtil.spToPx(context, 12));

        accentTextPaint = new Paint();
        accentTextPaint.setAntiAlias(true);
        accentTextPaint.setColor(Color.parseColor("#F5A623"));
        accentTextPaint.setTextSize(DensityUtil.spToPx(context, 16));


        errorTextPaint = new Paint();
        errorTextPaint.setAntiAlias(true);
        errorTextPaint.setColor(Color.parseColor("#8EA5BF"));
        errorTextPaint.setTextSize(DensityUtil.spToPx(context, 14));

        // The offset is taken from smallTextPaint's metrics and is also added to text drawn with
        // other paints.
        Paint.FontMetrics metrics = smallTextPaint.getFontMetrics();
        float top = metrics.ascent;
        float bottom = metrics.descent;
        // Adding this to a y puts the middle of the text's ascent-to-descent box on that y. With
        // ascent -30 and descent 8 it is -8 + 19 = 11, so the baseline sits 11 px below the centre
        // line and the box spans 19 px above and below it.
        textBaselineOffset = -bottom + (bottom - top) / 2;

    }

    /**
     * Starts one step: type is a DiagnosisTag value, isConnected becomes isWifiConnected for
     * onDraw, and text is stored for that step. The type picks the progress range; for example,
     * the connect step runs from 50 to 100 over 2 s, and an unknown type animates from 0 to 0.
     */
    public void startDiagnosis(int type, boolean isConnected, String text) {
        this.tagType = type;
        this.isWifiConnected = isConnected;
        this.isIdle = false;
        float startPos = 0, endPos = 0;
        // type and tagType hold the same value at this point, so every branch compares the same
        // tag.
        if (type == DiagnosisTag.NETTYPE_TAG.getValue()) {
            //检测网络类型
            netTypeText = text;
            // The network type step keeps progress at 0, so onDraw shows only the plain lines and,
            // without a bean, the no-bean layout.
            startPos = 0;
            endPos = 0;
        } else if (tagType == DiagnosisTag.NETSIGNAL_TAG.getValue()) {
            //信号强度
            signalText = text;
            startPos = 1;
            // Ends at 50, half of the device-to-router gap; the connect step continues from there
            // to 100.
            endPos = 50;
        } else if (tagType == DiagnosisTag.NETCONNECT_TAG.getValue()) {
            //连接测试
            connectText = text;
            startPos = 50;
            endPos = 100;
        } else if (tagType == DiagnosisTag.SEVER_TAG.getValue()) {
            //Severtest
            serverText = text;
            startPos = 100;
            // In Wi-Fi mode the server step fills the router-to-internet segment; in mobile mode
            // the single line fills across the whole 0 to 200.
            endPos = 200;
        }

        // The animator is built only when none exists; each step then sets its own range on it.
        if (null == progressAnimator)
            progressAnimator = ValueAnimator.ofFloat(startPos, endPos);
        // setFloatValues puts this step's range on the reused animator; start then plays it from
        // startPos.
        progressAnimator.setFloatValues(startPos, endPos);

        // Colour of the progress fill; the colour set in initResources applies only until this
        // line runs.
        progressPaint.setColor(getResources().getColor(R.color.main_download));

        // Each frame copies the animated value into progress and redraws; onDraw reads nothing
        // else from the animator.
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });

        if (progressAnimator != null) {
            // Every step animates for 2000 ms, whatever the length of its range.
            progressAnimator.setDuration(2000);
            progressAnimator.start();
        }
    }

    /**
     * Stores the value only; no redraw follows.
     */
    public void setState(int state) {
        diagnosisState = state;
    }

    /**
     * Returns the latest animated progress value, within 0 to 200.
     */
    public float getmProgress() {
        return this.progress;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        getSuggestedMinimumWidth();
        // Size comes from View's default measuring.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {


        return super.onTouchEvent(event);
    }

    /**
     * Replaces any earlier listener; passing null removes it.
     */
    public void setNetDiagnosisLitener(DiagnosisListener l) {
        listener = l;
    }

    /**
     * Does nothing when no listener is set.
     */
    private void notifyListener(int count) {
        if (null != listener)
            listener.onStateChanged(count);
    }

    /**
     * Redraws at once; the bean's net type selects the layout on the next onDraw.
     */
    public void setNetWorkDiagnosisBean(NetWorkDiagnosisBean bean) {
        diagnosisBean = bean;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Every position is derived from width and height on each draw. The icon column is at
        // width / 6 with integer division, so a width of 1920 gives x 320, status texts start at
        // 1280 + 100, and status icons near 1600 + 100.
        int height = getHeight();
        int width = getWidth();
        // Wi-Fi layout: the device row is at topPadding, the router one row down, and the internet
        // three rows down, which is height - bottomPadding.
        if (diagnosisBean != null && diagnosisBean.getNetType() == 1) {//WIFI模式
            // getWifiFrequency must not be null; only the exact text 5GHz selects the thick dashed
            // link.
            boolean is5G = diagnosisBean.getWifiFrequency().equals("5GHz");
            // Three equal rows between the paddings: height 900 with padding 100 at each end gives
            // 233.3 px per row, a router centre at 333.3 and an internet centre at 800.
            rowSpacing = ((height - (bottomPadding + topPadding)) / 3.0F);
            columnSpacing = ((width - (bottomPadding + topPadding)) / 3.0F);

            // Each icon's top is half of iconWidth above its row's y, which centres a square icon
            // on the row.
            canvas.drawBitmap(phoneIcon, width / 6 - iconWidth / 2, topPadding - iconWidth / 2, iconPaint);
            canvas.drawBitmap(routerIcon, width / 6 - iconWidth / 2, topPadding - iconWidth / 2 + rowSpacing, iconPaint);
            canvas.drawBitmap(networkIcon, width / 6 - iconWidth / 2, topPadding - iconWidth / 2 + rowSpacing * 3, iconPaint);

            // Labels use the row's y plus textOffset / 2 as their baseline.
            canvas.drawText(DEVICE_LABEL,
                    width / 6 + TEXT_X_OFFSET,
                    topPadding + textOffset / 2,
                    textPaint);
            canvas.drawText(ROUTER_LABEL,
                    width / 6 + TEXT_X_OFFSET,
                    topPadding + textOffset / 2 + rowSpacing,
                    textPaint);
            canvas.drawText(INTERNET_LABEL,
                    width / 6 + TEXT_X_OFFSET,
                    topPadding + textOffset / 2 + rowSpacing * 3,
                    textPaint);

            // Records which segment is filling: 1 for device to router, 3 for router to internet,
            // 0 otherwise; a value of 3 also gives the internet row for the checking text.
            int tag = 0;
            // Progress 0, either idle or during the network type step, draws both segments plain.
            if (progress == 0) {
                //WiFi->路由器
                canvas.drawLine(width / 6, topPadding + iconWidth / 2, width / 6, topPadding + rowSpacing - iconWidth / 2, lineBasePaint);
                //路由器->运营商
                canvas.drawLine(width / 6, topPadding + rowSpacing + iconWidth / 2, width / 6, height - bottomPadding - iconWidth / 2, lineBasePaint);

            } else if (progress > 0 && progress < 100) {
                //WiFi->路由器
                canvas.drawLine(width / 6, topPadding + iconWidth / 2, width / 6, topPadding + rowSpacing - iconWidth / 2, lineBasePaint);
                //路由器->运营商
                canvas.drawLine(width / 6, topPadding + rowSpacing + iconWidth / 2,
                        width / 6, height - bottomPadding - iconWidth / 2, lineBasePaint);

                // The fill covers progress percent of the gap between the icon edges: progress 50
                // with rowSpacing 233 and iconWidth 80 fills 0.5 * 153 = 76.5 px below the device
                // icon.
                canvas.drawLine(width / 6, topPadding + iconWidth / 2,
                        width / 6, topPadding + iconWidth / 2 + (rowSpacing - iconWidth) * (progress / 100), progressPaint);
                tag = 1;
            } else if (progress == 100) {
                // Exactly 100, as when the connect step's animation ends, refreshes the Wi-Fi band
                // label, colours and icons from rssi; frames above 100 keep what was set then.
                updateWifiSignalLevel(diagnosisBean.getRssiValue(), is5G);

                if (is5G) {//5G信号
                    canvas.drawLine(width / 6, topPadding + iconWidth / 2,
                            width / 6, topPadding + rowSpacing - iconWidth / 2, dashedLinePaintThick);
                } else {//2.4G信号
                    canvas.drawLine(width / 6, topPadding + iconWidth / 2,
                            width / 6, topPadding + rowSpacing - iconWidth / 2, dashedLinePaint);
                }

                //路由器->运营商
                canvas.drawLine(width / 6, topPadding + rowSpacing + iconWidth / 2, width / 6, height - bottomPadding - iconWidth / 2, lineBasePaint);
                tag = 0;
            } else if (progress > 100 && progress < 200) {
                // Maps 100..200 onto 0..1: progress 150 gives 0.5.
                float percent = (progress - 100) / 100;
                if (is5G) {//5G信号
                    canvas.drawLine(width / 6, topPadding + iconWidth / 2,
                            width / 6, topPadding + rowSpacing - iconWidth / 2, dashedLinePaintThick);
                } else {//2.4G信号
                    canvas.drawLine(width / 6, topPadding + iconWidth / 2,
                            width / 6, topPadding + rowSpacing - iconWidth / 2, dashedLinePaint);
                }
                //路由器->运营商
                canvas.drawLine(width / 6, topPadding + rowSpacing + iconWidth / 2,
                        width / 6, height - bottomPadding - iconWidth / 2, lineBasePaint);

                // The router-to-internet gap is two rows minus one icon, so with 233 px rows and
                // iconWidth 80, half progress fills 0.5 * 386 = 193 px.
                canvas.drawLine(width / 6, topPadding + rowSpacing + iconWidth / 2,
                        width / 6, topPadding + rowSpacing + iconWidth / 2 + (2 * rowSpacing - iconWidth) * percent, progressPaint);

                tag = 3;
            } else if (progress == 200) {
                // Progress 200 ends the server step: both segments are dashed, and the lower one
                // always uses the thin paint.
                if (is5G) {//5G信号
                    canvas.drawLine(width / 6, topPadding + iconWidth / 2,
                            width / 6, topPadding + rowSpacing - iconWidth / 2, dashedLinePaintThick);
                } else {//2.4G信号
                    canvas.drawLine(width / 6, topPadding + iconWidth / 2,
                            width / 6, topPadding + rowSpacing - iconWidth / 2, dashedLinePaint);
                }
                //路由器->运营商
                canvas.drawLine(width / 6, topPadding + rowSpacing + iconWidth / 2,
                        width / 6, height - bottomPadding - iconWidth / 2, dashedLinePaintThin);
            }


            if (progress >= 0) {
                // Device name from the bean, a quarter row below the device label.
                canvas.drawText(diagnosisBean.getPhoneName(),
                        width / 6 + TEXT_X_OFFSET,
                        topPadding + textOffset + rowSpacing / 4,
                        textPaint);
                //路由器WiFi连接状态
                if (progress < 100 && !isIdle) {
                    // While a diagnosis runs below 100: checking at the router row when connected,
                    // otherwise failure text and icon at both the router and internet rows.
                    if (isWifiConnected) {
                        canvas.drawText(CHECKING_TEXT,
                                width / 6 * 4 + TEXT_X_OFFSET,
                                topPadding + textOffset / 2 + rowSpacing,
                                smallTextPaint);
                    } else {
                        canvas.drawText(FAILED_TEXT,
                                width / 6 * 4 + TEXT_X_OFFSET - iconWidth / 2,
                                topPadding + textOffset / 2 + rowSpacing - iconWidth / 4 + iconWidth / 8 + textBaselineOffset,
                                errorTextPaint);
                        canvas.drawBitmap(failIcon, width / 6 * 5 + TEXT_X_OFFSET - iconWidth / 2,
                                topPadding + textOffset / 2 + rowSpacing - iconWidth / 2 + iconWidth / 8,
                                textPaint);
                        canvas.drawText(FAILED_TEXT,
                                width / 6 * 4 + TEXT_X_OFFSET - iconWidth / 2,
                                topPadding + textOffset / 2 + rowSpacing * 3 - iconWidth / 4 + iconWidth / 8 + textBaselineOffset,
                                errorTextPaint);
                        canvas.drawBitmap(failIcon, width / 6 * 5 + TEXT_X_OFFSET - iconWidth / 2,
                                topPadding + textOffset / 2 + rowSpacing * 3 - iconWidth / 2 + iconWidth / 8,
                                textPaint);
                    }
                    // showSuccess is latched to false when the connect step finds no connection.
                    // Only reset sets it back to true.
                    if (tagType == DiagnosisTag.NETCONNECT_TAG.getValue() && !isWifiConnected) {
                        showSuccess = false;
                    }
                }
                // From 100 on, a three-line detail block sits between the router and the internet
                // at 1.25, 1.5 and 1.75 rows: SSID, signal band with rssi, and frequency, each a
                // half-size icon followed by text 50 px to its right.
                if (progress >= 100) {
                    canvas.drawBitmap(wifiIcon, width / 6 + TEXT_X_OFFSET,
                            topPadding + textOffset / 2 + rowSpacing + rowSpacing / 4,
                            smallTextPaint);
                    // The text y adds iconHeight / 4, half the height of the half-size icon, plus
                    // textBaselineOffset, which centres the text on the icon beside it.
                    canvas.drawText("Wi-Fi：" + diagnosisBean.getSsid(),
                            iconWidth / 2 + width / 6 + TEXT_X_OFFSET + 50,
                            topPadding + textOffset / 2 + rowSpacing + rowSpacing / 4 + iconHeight / 4 + textBaselineOffset,
                            smallTextPaint);
                    canvas.drawBitmap(pointIcon, width / 6 + TEXT_X_OFFSET,
                            topPadding + textOffset / 2 + rowSpacing + rowSpacing / 2,
                            smallTextPaint);
                    canvas.drawText("信号强度：" ,
                            iconWidth / 2 + width / 6 + TEXT_X_OFFSET + 50,
                            topPadding + textOffset / 2 + rowSpacing + rowSpacing / 2 + iconHeight / 4 + textBaselineOffset,
                            smallTextPaint);
                    // The value starts a further width / 6 + iconWidth / 4 to the right of the
                    // label, for example 320 + 20 px for width 1920 and iconWidth 80.
                    canvas.drawText(signalLevelText + " / " + diagnosisBean.getRssiValue() + "dBm" ,
                            width / 3 + TEXT_X_OFFSET + iconWidth / 4 * 3 + 50,
                            topPadding + textOffset / 2 + rowSpacing + rowSpacing / 2 + iconHeight / 4 + textBaselineOffset,
                            hintTextPaint);
                    canvas.drawBitmap(lineIcon, width / 6 + TEXT_X_OFFSET,
                            topPadding + textOffset / 2 + rowSpacing + rowSpacing / 2 + rowSpacing / 4,
                            smallTextPaint);
                    canvas.drawText("频率：" + diagnosisBean.getWifiFrequency(),
                            iconWidth / 2 + width / 6 + TEXT_X_OFFSET + 50,
                            topPadding + textOffset / 2 + rowSpacing + rowSpacing / 2 + rowSpacing / 4 + iconHeight / 4 + textBaselineOffset,
                            smallTextPaint);

                    // Unless a failed connect step has latched it off, the router icon switches to
                    // its pressed form and the router row shows success.
                    if (showSuccess) {
                        canvas.drawBitmap(routerPressedIcon, width / 6 - iconWidth / 2, topPadding - iconWidth / 2 + rowSpacing, iconPaint);
                        // The status text centre is at row y - iconWidth / 8, and the status
                        // icon's top is iconWidth * 3/8 above the row y; with a square icon, both
                        // share that centre.
                        canvas.drawText(CONNECTED_TEXT,
                                width / 6 * 4 + TEXT_X_OFFSET - iconWidth / 2,
                                topPadding + textOffset / 2 + rowSpacing - iconWidth / 4 + iconWidth / 8 + textBaselineOffset,
                                errorTextPaint);
                        canvas.drawBitmap(successIcon, width / 6 * 5 + TEXT_X_OFFSET - iconWidth / 2,
                                topPadding + textOffset / 2 + rowSpacing - iconWidth / 2 + iconWidth / 8,
                                textPaint);
                        // tag is 3 only while the server segment fills, so checking appears at the
                        // internet row during that step.
                        if (progress < 200 && tag == 3) {
                            canvas.drawText(CHECKING_TEXT, width / 6 * 4 + TEXT_X_OFFSET,
                                    topPadding + textOffset / 2 + rowSpacing * tag,
                                    smallTextPaint);
                        }
                    }
                }

                //网络连接状态
                if (progress >= 200) {
                    // At 200, isWifiConnected, the isConnected of the latest startDiagnosis,
                    // decides between success and failure at the internet row.
                    if (isWifiConnected) {
                        canvas.drawBitmap(networkPressedIcon, width / 6 - iconWidth / 2,
                                topPadding - iconWidth / 2 + rowSpacing * 3,
                                iconPaint);
                        canvas.drawText(CONNECTED_TEXT,
                                width / 6 * 4 + TEXT_X_OFFSET - iconWidth / 2,
                                topPadding + textOffset / 2 + rowSpacing * 3 - iconWidth / 4 + iconWidth / 8 + textBaselineOffset,
                                errorTextPaint);
                        canvas.drawBitmap(successIcon, width / 6 * 5 + TEXT_X_OFFSET - iconWidth / 2,
                                topPadding + textOffset / 2 + rowSpacing * 3 - iconWidth / 2 + iconWidth / 8,
                                textPaint);
                    } else {
                        // The no-network icon sits two rows down, on the router-to-internet line.
                        canvas.drawBitmap(noNetworkIcon, width / 6 - iconWidth / 2, topPadding - iconWidth / 2 + rowSpacing * 2, iconPaint);
                        canvas.drawText(FAILED_TEXT,
                                width / 6 * 4 + TEXT_X_OFFSET - iconWidth / 2,
                                topPadding + textOffset / 2 + rowSpacing * 3 - iconWidth / 4 + iconWidth / 8 + textBaselineOffset,
                                errorTextPaint);
                        canvas.drawBitmap(failIcon, width / 6 * 5 + TEXT_X_OFFSET - iconWidth / 2,
                                topPadding + textOffset / 2 + rowSpacing * 3 - iconWidth / 2 + iconWidth / 8,
                                textPaint);
                    }
                }
            }
        } else if (diagnosisBean != null && diagnosisBean.getNetType() == 0) {
            //移动数据模式
            updateMobileSignalLevel(diagnosisBean.getRssiValue());

            // The mobile layout has no router row: the band is refreshed from rssi on every draw,
            // and a single line from the device to the internet carries the whole progress.
            rowSpacing = ((height - (bottomPadding + topPadding)) / 3.0F);

            canvas.drawBitmap(phoneIcon, width / 6 - iconWidth / 2, topPadding - iconWidth / 2, iconPaint);
            canvas.drawBitmap(networkIcon, width / 6 - iconWidth / 2, topPadding - iconWidth / 2 + rowSpacing * 3, iconPaint);

            canvas.drawText(DEVICE_LABEL,
                    width / 6 + TEXT_X_OFFSET,
                    topPadding + textOffset / 2,
                    textPaint);
            canvas.drawText(INTERNET_LABEL,
                    width / 6 + TEXT_X_OFFSET,
                    topPadding + textOffset / 2 + rowSpacing * 3,
                    textPaint);

            // Below 200 the plain line stays visible under the fill.
            if (progress < 200) {
                //设备->互联网
                canvas.drawLine(width / 6, topPadding + iconWidth / 2,
                        width / 6, height - bottomPadding - iconWidth / 2, lineBasePaint);
            }
            if (progress > 0 && progress < 200) {
                // The fill spans three rows minus one icon over 0..200: with 233 px rows and
                // iconWidth 80, progress 100 fills 0.5 * 619 = 309.5 px.
                canvas.drawLine(width / 6, topPadding + iconWidth / 2,
                        width / 6, topPadding + iconWidth / 2 + (3 * rowSpacing - iconWidth) * (progress / 200), progressPaint);
            } else if (progress >= 200) {
                //设备->互联网
                canvas.drawLine(width / 6, topPadding + iconWidth / 2,
                        width / 6, height - bottomPadding - iconWidth / 2, dashedLinePaint);
            }

            if (progress >= 0) {
                canvas.drawText(diagnosisBean.getPhoneName(),
                        width / 6 + TEXT_X_OFFSET,
                        topPadding + textOffset + rowSpacing / 4,
                        textPaint);

                // SRC_IN keeps the icon's alpha and replaces its colour with the resource colour,
                // which tints the operator icon; the paint is built anew on each draw.
                Paint paint = new Paint();
                PorterDuffColorFilter filter = new PorterDuffColorFilter(
                        getResources().getColor(R.color.color_route_device_type2),
                        PorterDuff.Mode.SRC_IN);
                paint.setColorFilter(filter);

                // isWifiConnected holds the latest isConnected argument, so here it means the
                // mobile link is up; only then is the operator block drawn.
                if (isWifiConnected) {//已联网状态
                    // getNetSourceId must name a drawable with an intrinsic size; it is loaded and
                    // scaled to half size on each draw.
                    Bitmap icon = createScaledIcon(diagnosisBean.getNetSourceId());
                    canvas.drawBitmap(icon, width / 6 + TEXT_X_OFFSET,
                            topPadding + textOffset + rowSpacing / 2,
                            paint);
                    canvas.drawText(diagnosisBean.getOperatorName(),
                            width / 6 + TEXT_X_OFFSET + iconWidth / 2 + 50,
                            topPadding + textOffset + rowSpacing / 2 + iconHeight / 4 + textBaselineOffset,
                            smallTextPaint);
                    canvas.drawBitmap(pointIcon, width / 6 + TEXT_X_OFFSET,
                            topPadding + textOffset + rowSpacing / 2 + rowSpacing / 4,
                            smallTextPaint);
                    canvas.drawText(signalLevelText + " / " + diagnosisBean.getRssiValue() + "dBm" ,
                            width / 6 + TEXT_X_OFFSET + iconWidth / 2 + 50,
                            topPadding + textOffset + rowSpacing / 2 + rowSpacing / 4 + iconHeight / 4 + textBaselineOffset,
                            hintTextPaint);
                }
                // While a diagnosis runs below 200: checking at the internet row, or else the
                // no-network icon partway down with failure at the internet row.
                if (progress < 200 && !isIdle) {
                    if (isWifiConnected) {
                        canvas.drawText(CHECKING_TEXT,
                                width / 6 * 4 + TEXT_X_OFFSET,
                                topPadding + textOffset / 2 + rowSpacing * 3,
                                smallTextPaint);
                    } else {
                        // At 1.5 rows, midway between the device at row 0 and the internet at row
                        // 3.
                        canvas.drawBitmap(noNetworkIcon, width / 6 - iconWidth / 2, topPadding - iconWidth / 2 + rowSpacing + rowSpacing / 2, textPaint);
                        canvas.drawText(FAILED_TEXT,
                                width / 6 * 4 + TEXT_X_OFFSET - iconWidth / 2,
                                topPadding + textOffset / 2 + rowSpacing * 3 - iconWidth / 4 + iconWidth / 8 + textBaselineOffset,
                                errorTextPaint);
                        canvas.drawBitmap(failIcon, width / 6 * 5 + TEXT_X_OFFSET - iconWidth / 2,
                                topPadding + textOffset / 2 + rowSpacing * 3 - iconWidth / 2 + iconWidth / 8,
                                textPaint);
                    }
                }

                //网络连接状态
                if (progress >= 200) {
                    if (isWifiConnected) {
                        canvas.drawBitmap(networkPressedIcon, width / 6 - iconWidth / 2,
                                topPadding - iconWidth / 2 + rowSpacing * 3,
                                textPaint);
                        canvas.drawText(CONNECTED_TEXT,
                                width / 6 * 4 + TEXT_X_OFFSET - iconWidth / 2,
                                topPadding + textOffset / 2 + rowSpacing * 3 - iconWidth / 4 + iconWidth / 8 + textBaselineOffset,
                                errorTextPaint);
                        canvas.drawBitmap(successIcon, width / 6 * 5 + TEXT_X_OFFSET - iconWidth / 2,
                                topPadding + textOffset / 2 + rowSpacing * 3 - iconWidth / 2 + iconWidth / 8,
                                textPaint);
                    } else {
                        canvas.drawBitmap(noNetworkIcon, width / 6 - iconWidth / 2, topPadding - iconWidth / 2 + rowSpacing + rowSpacing / 2, textPaint);
                        canvas.drawText(FAILED_TEXT,
                                width / 6 * 4 + TEXT_X_OFFSET - iconWidth / 2,
                                topPadding + textOffset / 2 + rowSpacing * 3 - iconWidth / 4 + iconWidth / 8 + textBaselineOffset,
                                errorTextPaint);
                        canvas.drawBitmap(failIcon, width / 6 * 5 + TEXT_X_OFFSET - iconWidth / 2,
                                topPadding + textOffset / 2 + rowSpacing * 3 - iconWidth / 2 + iconWidth / 8,
                                textPaint);
                    }
                }
            }

        } else if (diagnosisBean == null && tagType == DiagnosisTag.NETTYPE_TAG.getValue()) {
            // During the first step before any bean arrives, the canvas is cleared to transparent
            // and a reduced two-row layout is drawn.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            // The device name comes from the system's secure setting bluetooth_name; it may be
            // null, and drawText needs a non-null string, so null falls back to an empty string.
            String blueName = Settings.Secure.getString(context.getContentResolver(), "bluetooth_name");
            rowSpacing = ((height - (bottomPadding + topPadding)) / 3.0F);

            canvas.drawBitmap(phoneIcon, width / 6 - iconWidth / 2, topPadding - iconWidth / 2, iconPaint);
            canvas.drawBitmap(networkIcon, width / 6 - iconWidth / 2, topPadding - iconWidth / 2 + rowSpacing * 3, iconPaint);

            canvas.drawText(DEVICE_LABEL,
                    width / 6 + TEXT_X_OFFSET,
                    topPadding + textOffset / 2,
                    textPaint);

            canvas.drawText(blueName != null ? blueName : "",
                    width / 6 + TEXT_X_OFFSET,
                    topPadding + textOffset + rowSpacing/4,
                    textPaint);

            canvas.drawText(INTERNET_LABEL,
                    width / 6 + TEXT_X_OFFSET,
                    topPadding + textOffset / 2 + rowSpacing * 3,
                    textPaint);

            // Only a failed connection draws the link here, thin and dashed, with the no-network
            // icon midway; a connected state shows icons and labels without a line.
            if (!isWifiConnected) {
                canvas.drawLine(width / 6, topPadding + iconWidth / 2,
                        width / 6, height - bottomPadding - iconWidth / 2, dashedLinePaintThin);
                canvas.drawText(FAILED_TEXT,
                        width / 6 * 4 + TEXT_X_OFFSET - iconWidth / 2,
                        topPadding + textOffset / 2 + rowSpacing * 3 - iconWidth / 4 + iconWidth / 8 + textBaselineOffset,
                        errorTextPaint);
                canvas.drawBitmap(failIcon, width / 6 * 5 + TEXT_X_OFFSET - iconWidth / 2,
                        topPadding + textOffset / 2 + rowSpacing * 3 - iconWidth / 2 + iconWidth / 8,
                        textPaint);
                canvas.drawBitmap(noNetworkIcon, width / 6 - iconWidth / 2, topPadding - iconWidth / 2 + rowSpacing + rowSpacing / 2, iconPaint);
            }
        }
    }

    /**
     * Half the width of text at textPaint's 16 sp size; subtracting it from an x centres the text
     * on that x.
     */
    public float measureTextHalfWidth(String text) {
        return textPaint.measureText(text) / 2;
    }

    /**
     * Same measurement as measureTextHalfWidth.
     */
    public float measureHalfTextWidth(String text) {
        return textPaint.measureText(text) / 2;
    }

    /**
     * Maps a mobile rssi in dBm to a band. Each branch sets the label and the dashed-line and hint
     * colours, then reloads and scales the point icon. Bounds are tested from the top down, so -80
     * misses the first band's -75 floor and lands in the second, while 0 or any positive value
     * falls through to the last branch.
     */
    public void updateMobileSignalLevel(int signalLevel) {//移动网络信号强度分级-dBm
        if (signalLevel < 0 && signalLevel >= -75) {//较好[-75dBm,0)
            signalLevelText = "较好";
            dashedLinePaint.setColor(Color.parseColor("#50E3C2"));
            hintTextPaint.setColor(Color.parseColor("#50E3C2"));
            pointIcon = loadBitmap(context, R.drawable.nm_ic_icon_point_strong);
            pointIcon = Bitmap.createScaledBitmap(pointIcon, (int) iconWidth / 2, (int) iconHeight / 2, true);
        } else if ((signalLevel < -75 && signalLevel >= -85)) {//正常[-85dBm,-75dBm)
            signalLevelText = "正常";
            dashedLinePaint.setColor(Color.parseColor("#50E3C2"));
            hintTextPaint.setColor(Color.parseColor("#50E3C2"));
            pointIcon = loadBitmap(context, R.drawable.nm_ic_icon_point_strong);
            pointIcon = Bitmap.createScaledBitmap(pointIcon, (int) iconWidth / 2, (int) iconHeight / 2, true);
        } else if ((signalLevel < -85 && signalLevel >= -95)) {//弱[-95dBm,-85dBm)
            signalLevelText = "弱";
            dashedLinePaint.setColor(Color.parseColor("#FF9500"));
            hintTextPaint.setColor(Color.parseColor("#FF9500"));
            pointIcon = loadBitmap(context, R.drawable.nm_ic_icon_point_weak);
            pointIcon = Bitmap.createScaledBitmap(pointIcon, (int) iconWidth / 2, (int) iconHeight / 2, true);
        } else if ((signalLevel < -95 && signalLevel >= -110)) {//较弱[-110dBm,-95dBm)
            signalLevelText = "较弱";
            dashedLinePaint.setColor(Color.parseColor("#FF9500"));
            hintTextPaint.setColor(Color.parseColor("#FF9500"));
            pointIcon = loadBitmap(context, R.drawable.nm_ic_icon_point_weak);
            pointIcon = Bitmap.createScaledBitmap(pointIcon, (int) iconWidth / 2, (int) iconHeight / 2, true);
        } else {//极弱[低于-110dBm]
            signalLevelText = "极弱";
            dashedLinePaint.setColor(Color.parseColor("#FF564D"));
            hintTextPaint.setColor(Color.parseColor("#FF564D"));
            pointIcon = loadBitmap(context, R.drawable.nm_ic_icon_point_bad);
            pointIcon = Bitmap.createScaledBitmap(pointIcon, (int) iconWidth / 2, (int) iconHeight / 2, true);
        }
    }

    /**
     * Wi-Fi counterpart with bounds at -40, -60 and -80 dBm: each branch picks the label, the
     * colour of three paints, and the Wi-Fi, point and line icons, and is5G picks the 5 GHz line
     * icon variants. -55 lands in the second band; 0 or higher, like anything below -80, takes the
     * last branch.
     */
    public void updateWifiSignalLevel(int signalLevel, boolean is5G) {//Wifi信号强度分级-dBm
        if (signalLevel < 0 && signalLevel >= -40) {//极强[-40dBm,0)
            signalLevelText = "极强";
            hintTextPaint.setColor(Color.parseColor("#50E3C2"));
            dashedLinePaint.setColor(Color.parseColor("#50E3C2"));
            dashedLinePaintThick.setColor(Color.parseColor("#50E3C2"));
            wifiIcon = loadBitmap(context, R.drawable.nm_ic_icon_wi_fi_strong);
            wifiIcon = Bitmap.createScaledBitmap(wifiIcon, (int) iconWidth / 2, (int) iconHeight / 2, true);
            pointIcon = loadBitmap(context, R.drawable.nm_ic_icon_point_strong);
            pointIcon = Bitmap.createScaledBitmap(pointIcon, (int) iconWidth / 2, (int) iconHeight / 2, true);
            lineIcon = loadBitmap(context, is5G ? R.drawable.nm_ic_icon_line_strong_5g : R.drawable.nm_ic_icon_line_strong);
            lineIcon = Bitmap.createScaledBitmap(lineIcon, (int) iconWidth / 2, (int) iconHeight / 2, true);
        } else if ((signalLevel < -40 && signalLevel >= -60)) {//强[-60dBm,-40dBm)
            signalLevelText = "强";
            hintTextPaint.setColor(Color.parseColor("#50E3C2"));
            dashedLinePaint.setColor(Color.parseColor("#50E3C2"));
            dashedLinePaintThick.setColor(Color.parseColor("#50E3C2"));
            wifiIcon = loadBitmap(context, R.drawable.nm_ic_icon_wi_fi_normal);
            wifiIcon = Bitmap.createScaledBitmap(wifiIcon, (int) iconWidth / 2, (int) iconHeight / 2, true);
            pointIcon = loadBitmap(context, R.drawable.nm_ic_icon_point_strong);
            pointIcon = Bitmap.createScaledBitmap(pointIcon, (int) iconWidth / 2, (int) iconHeight / 2, true);
            lineIcon = loadBitmap(context, is5G ? R.drawable.nm_ic_icon_line_strong_5g : R.drawable.nm_ic_icon_line_strong);
            lineIcon = Bitmap.createScaledBitmap(lineIcon, (int) iconWidth / 2, (int) iconHeight / 2, true);
        } else if ((signalLevel < -60 && signalLevel >= -80)) {//弱[-80dBm,-60dBm)
            signalLevelText = "弱";
            hintTextPaint.setColor(Color.parseColor("#FF9500"));
            dashedLinePaint.setColor(Color.parseColor("#FF9500"));
            dashedLinePaintThick.setColor(Color.parseColor("#FF9500"));
            wifiIcon = loadBitmap(context, R.drawable.nm_ic_icon_wi_fi_weak);
            wifiIcon = Bitmap.createScaledBitmap(wifiIcon, (int) iconWidth / 2, (int) iconHeight / 2, true);
            pointIcon = loadBitmap(context, R.drawable.nm_ic_icon_point_weak);
            pointIcon = Bitmap.createScaledBitmap(pointIcon, (int) iconWidth / 2, (int) iconHeight / 2, true);
            lineIcon = loadBitmap(context, is5G ? R.drawable.nm_ic_icon_line_weak_5g : R.drawable.nm_ic_icon_line_weak);
            lineIcon = Bitmap.createScaledBitmap(lineIcon, (int) iconWidth / 2, (int) iconHeight / 2, true);
        } else {//极弱[低于-80dBm]
            signalLevelText = "极弱";
            hintTextPaint.setColor(Color.parseColor("#FF564D"));
            dashedLinePaint.setColor(Color.parseColor("#FF564D"));
            dashedLinePaintThick.setColor(Color.parseColor("#FF564D"));
            wifiIcon = loadBitmap(context, R.drawable.nm_ic_icon_wi_fi_bad);
            wifiIcon = Bitmap.createScaledBitmap(wifiIcon, (int) iconWidth / 2, (int) iconHeight / 2, true);
            pointIcon = loadBitmap(context, R.drawable.nm_ic_icon_point_bad);
            pointIcon = Bitmap.createScaledBitmap(pointIcon, (int) iconWidth / 2, (int) iconHeight / 2, true);
            lineIcon = loadBitmap(context, is5G ? R.drawable.nm_ic_icon_line_bad_5g : R.drawable.nm_ic_icon_line_bad);
            lineIcon = Bitmap.createScaledBitmap(lineIcon, (int) iconWidth / 2, (int) iconHeight / 2, true);
        }
    }

    /**
     * Loads any drawable and scales it to half of iconWidth by iconHeight, the size of the
     * detail-block icons.
     */
    public Bitmap createScaledIcon(int resId) {
        Bitmap bitmap = loadBitmap(context, resId);
        return Bitmap.createScaledBitmap(bitmap, (int) iconWidth / 2, (int) iconHeight / 2, true);
    }

    public void setNetDiagnosisContent(String LT) {
    }

    //按主题切换路由器和互联网图标
    private void updateThemeIcons(boolean isNormal) {
        // Makes the same normal or gray choice as initResources, for the router and network icons
        // only; the pressed icons are left as they are.
        if (isNormal) {
            routerRawIcon = loadBitmap(context, R.drawable.nm_ic_icon_router_nomal);
            routerIcon = Bitmap.createScaledBitmap(routerRawIcon, (int) iconWidth, (int) iconHeight, true);
            networkRawIcon = loadBitmap(context, R.drawable.nm_ic_icon_network_nomal);
            networkIcon = Bitmap.createScaledBitmap(networkRawIcon, (int) iconWidth, (int) iconHeight, true);
        } else {
            routerRawIcon = loadBitmap(context, R.drawable.nm_ic_icon_router_gray);
            routerIcon = Bitmap.createScaledBitmap(routerRawIcon, (int) iconWidth, (int) iconHeight, true);
            networkRawIcon = loadBitmap(context, R.drawable.nm_ic_icon_network_gray);
            networkIcon = Bitmap.createScaledBitmap(networkRawIcon, (int) iconWidth, (int) iconHeight, true);
        }
    }

    //销毁资源
    public void recycleBitmaps() {
        // Recycles and nulls the phone and router bitmaps and cancels the animator; onDraw must
        // not run again until initResources or reset reloads them, because drawing a null bitmap
        // throws.
        if (phoneRawIcon != null && !phoneRawIcon.isRecycled()) {
            phoneRawIcon.recycle();
            phoneRawIcon = null;
        }
        if (routerRawIcon != null && !routerRawIcon.isRecycled()) {
            routerRawIcon.recycle();
            routerRawIcon = null;
        }
        if (phoneIcon != null && !phoneIcon.isRecycled()) {
            phoneIcon.recycle();
            phoneIcon = null;
        }
        if (routerIcon != null && !routerIcon.isRecycled()) {
            routerIcon.recycle();
            routerIcon = null;
        }

        // Cancelling stops further progress updates and leaves progress at its last value.
        if (null != progressAnimator) {
            progressAnimator.cancel();
            progressAnimator = null;
        }
    }

    public void reset() {
        // With no bean and tagType -1, onDraw draws nothing until a new bean or a network type
        // step arrives.
        diagnosisBean = null;
        tagType = -1;
        isWifiConnected = false;
        // Clears the latch set by a failed connect step.
        showSuccess = true;
        progress = 0;
        netTypeText = "";
        signalText = "";
        connectText = "";
        serverText = "";
        // Also resets isIdle, the signal colours of the paints and the theme icons, rereading the
        // night-mode preference.
        initResources();
        invalidate();
    }

    /**
     * Clearing the reference makes the next startDiagnosis build a new animator.
     */
    public void cancelAnimator() {
        if (null != progressAnimator) {
            progressAnimator.cancel();
            progressAnimator = null;
        }
    }
}
