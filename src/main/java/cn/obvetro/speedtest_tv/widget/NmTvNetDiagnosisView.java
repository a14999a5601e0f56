/*
 * Draws a horizontal network-diagnosis diagram of three nodes (device, router, internet) joined by
 * two line segments, and animates the check across them. Callers hand over data with setNetInfo
 * and move through stages with setTagResult, which runs the shared animator over a stage's slice
 * of 0 to 200; each animation frame stores the value in progress and redraws. onDraw chooses one
 * of three layouts from netInfo's type (1 or 0), or from a null netInfo while the type stage is
 * current, and picks line paints, icons and labels from the progress band. init loads and scales
 * every icon from iconWidth and iconHeight and rebuilds all paints, so constructors set those
 * sizes before calling it.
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
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import base.app.common.util.DensityUtil;
import base.app.common.util.DeviceUtils;

import cn.obvetro.lib_res.R;
import cn.obvetro.speedtest_tv.app.MyApplication;
import cn.obvetro.speedtest_tv.bean.NetWorkDiagnosisBean;
import cn.obvetro.speedtest_tv.main.tools.diagnosis.DiagnosisLevel;

public class NmTvNetDiagnosisView extends View {

    private final Context context;

    private Paint leftTextPaint;

    /**
     * Bitmaps that onDraw actually draws: node icons scaled to iconWidth by iconHeight, success
     * and fail badges at 5/12 of that size, and the Wi-Fi detail-row icons at half size.
     */
    private Bitmap deviceIconBitmap, routerIconBitmap, noNetworkIconBitmap, routerPressedBitmap, networkPressedBitmap, successIconBitmap,
            failIconBitmap, wifiIconBitmap, lineIconBitmap, pointIconBitmap, networkIconBitmap;

    //未缩放的原始图片
    private Bitmap deviceIconRaw, routerIconRaw, noNetworkIconRaw, networkIconRaw, routerPressedRaw, networkPressedRaw,
            successIconRaw, failIconRaw;

    /**
     * gap is recomputed on every draw as half the span from startX to width minus endMargin, so
     * nodes sit at startX, startX+gap and startX+2*gap. Example: width 1000, startX 100, endMargin
     * 100 gives gap 400 and node centres at 100, 500 and 900.
     */
    private float textBaseline,gap=0;
    /**
     * startX is the device node's centre x and endMargin is the internet node's distance from the
     * right edge, because startX+2*gap works out to width minus endMargin.
     */
    private float startX =0, iconWidth, iconHeight,endMargin;//设置边界(图片的长度、高度),中间间隔；

    private NetWorkDiagnosisBean netInfo;
    /**
     * init replaces this default with startX*3/4, so the text rows under the icons are spaced by
     * the start margin.
     */
    private int lineSpacing = 50;//px
    /**
     * checking means "still checking" below progress 100 and "passed" at progress 200. showLine is
     * cleared by onDraw and set again only by reset.
     */
    private boolean checking,idle,showLine=true;
    /**
     * currentTag holds a NetDiagnosisTag value, or -1 before any stage. The three colours come
     * from readAttributes and stay 0 when no attributes are given.
     */
    private int  currentTag = -1,textColor, centerTextColor,lineColor;
    /**
     * progress runs 0 to 200: 0 to 100 fills the device-to-router segment and 100 to 200 fills the
     * router-to-internet segment.
     */
    private float progress,spacing=20f;
    /**
     * init overwrites all of these label defaults with resource strings. signalLevelText is
     * changed by applySignalLevel and setSignalStrongStyle.
     */
    private String deviceLabel = "我的设备",hostName,routerLabel = "路由器",
            internetLabel = "互联网",checkingText = "正在检测...",noNetText,netErrorText,levelText,signalLevelText="强";

    /**
     * init creates every paint again, so colours set later by applySignalLevel last only until the
     * next init or reset.
     */
    private Paint centerTextPaint,//字体画笔
            progressPaint,//进度条画笔
            baseLinePaint,//基准线画笔
            warnTextPaint,//问题提示字体
            dashedPaint,//线形画笔
            thickDashedPaint,//线形加粗画笔
            errorDashedPaint, //错误提示的线形画笔
            hintPaint,
            bitmapPaint,//在绘制bitmap时设置的画笔
            dimTextPaint,warnLinePaint,//绘制警告字体和线
            titlePaint,subtitlePaint,localTextPaint;//绘制标题


    /**
     * One animator is shared by all stages; setTagResult reuses it with a new range until
     * cancelAnimator or recycleBitmaps clears it.
     */
    private ValueAnimator animator;
    private int state;

    /**
     * Without attributes, the icon size is taken from the device icon's intrinsic size, while
     * startX and endMargin stay 0.
     */
    public NmTvNetDiagnosisView(Context context) {
        super(context);
        this.context = context;
        // Loaded before init because init scales every icon to iconWidth by iconHeight, and
        // Bitmap.createScaledBitmap throws when a size is zero.
        Bitmap defaultIcon = loadBitmap(context, R.drawable.ic_diagnosis_tv);
        iconWidth = defaultIcon.getWidth();
        iconHeight = defaultIcon.getHeight();
        init();
    }

    /**
     * Rounds by adding 0.5 before truncating. Example: 15sp at scaledDensity 1.5 is 22.5, plus 0.5
     * gives 23.
     */
    public static int spToPx(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5F);
    }


    /**
     * Always applies the strongest-signal text, colour and icons, whatever level is passed. It
     * matches the strongest branch of applySignalLevel but always uses the non-5GHz line icon.
     */
    public void setSignalStrongStyle(int level) {
        signalLevelText = context.getString(R.string.hint_signal_best_strong);
        localTextPaint.setColor(Color.parseColor("#50E3C2"));
        dashedPaint.setColor(Color.parseColor("#50E3C2"));
        thickDashedPaint.setColor(Color.parseColor("#50E3C2"));
        // Each call loads and scales new half-size bitmaps and replaces the previous references.
        wifiIconBitmap = Bitmap.createScaledBitmap(loadBitmap(context, R.drawable.nm_ic_icon_wi_fi_strong), (int) iconWidth / 2, (int) iconHeight / 2, true);
        pointIconBitmap = Bitmap.createScaledBitmap(loadBitmap(context, R.drawable.nm_ic_icon_point_strong), (int) iconWidth / 2, (int) iconHeight / 2, true);
        lineIconBitmap = Bitmap.createScaledBitmap(loadBitmap(context, R.drawable.nm_ic_icon_line_strong), (int) iconWidth / 2, (int) iconHeight / 2, true);
    }

    /**
     * Setting the field to null makes the next setTagResult build a new animator with no listeners
     * attached.
     */
    public void cancelAnimator() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    public float getmProgress() {
        return progress;
    }

    /**
     * Draws nothing when netInfo is null and the current tag isn't the type stage, or when the net
     * type is neither 0 nor 1.
     */
    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();

        if (netInfo != null && netInfo.getNetType() == 1)
        {
            // Needs a non-null frequency string for type 1, since equals is called on it directly.
            boolean is5GFre = netInfo.getWifiFrequency().equals("5GHz");
            gap=(width-(endMargin+startX))/2;
            // height/6 is integer division before widening to float. Example: heights 600 and 605
            // both give iconY 100.
            float iconY = height / 6;
            // The icon is centred on the node x; its vertical offset also uses iconWidth, so it is
            // centred on iconY only when the icon is square.
            canvas.drawBitmap(deviceIconBitmap, startX -iconWidth/2, iconY-iconWidth/2, bitmapPaint);
            canvas.drawBitmap(routerIconBitmap, startX -iconWidth/2+gap, iconY-iconWidth/2, bitmapPaint);
            canvas.drawBitmap(networkIconBitmap, startX -iconWidth/2+2*gap, iconY-iconWidth/2, bitmapPaint);

            canvas.drawText(deviceLabel, startX, iconY+lineSpacing*1.5f, centerTextPaint);//设备
            canvas.drawText(routerLabel, startX+gap, iconY+lineSpacing*1.5f, centerTextPaint);//连接路由器
            canvas.drawText(internetLabel, startX+2*gap, iconY+lineSpacing*1.5f, centerTextPaint);//联网

            // flag records which segment is filling (1 first, 2 second). Later it also serves as
            // the multiplier that places the checking text under the internet node.
            int flag=0;
            // Segments run from icon edge to icon edge, so each one is gap minus iconWidth long.
            // With progress 0 both are plain base lines.
            if (progress==0f)
            {
                canvas.drawLine(startX+iconWidth/2,iconY,startX+gap-iconWidth/2,iconY,baseLinePaint);//空白的线
                canvas.drawLine(startX+gap+iconWidth/2,iconY,width-endMargin-iconWidth/2,iconY,baseLinePaint);//2
            }else if (progress>0f && progress<100f)
            {
                canvas.drawLine(startX+iconWidth/2,iconY,startX+gap-iconWidth/2,iconY,baseLinePaint);//空白的线
                canvas.drawLine(startX+gap+iconWidth/2,iconY,width-endMargin-iconWidth/2,iconY,baseLinePaint);//2
                // Fill length is (gap-iconWidth)*progress/100. Example: gap 400, iconWidth 80,
                // progress 50 gives 160 px from the device icon's right edge.
                canvas.drawLine(startX+iconWidth/2,iconY,startX+iconWidth/2+(gap-iconWidth)*(progress/100),iconY,progressPaint);//进度条
                flag=1;
            }else if (progress==100f)
            {
                // Runs on every frame drawn at exactly 100, which is the animator's end value for
                // the connect stage, so the three detail icons are reloaded each time.
                applySignalLevel(netInfo.getRssiValue(), is5GFre);
                // A 5GHz link gets the 5 px dashed line; other links get the 2 px one. Both take
                // their colour from the signal band.
                if(is5GFre) {
                    canvas.drawLine(startX+iconWidth/2,iconY,startX+gap-iconWidth/2,iconY,thickDashedPaint);
                }else{
                    canvas.drawLine(startX+iconWidth/2,iconY,startX+gap-iconWidth/2,iconY,dashedPaint);
                }
                canvas.drawLine(startX+gap+iconWidth/2,iconY,width-endMargin-iconWidth/2,iconY,baseLinePaint);//空白的线
            }else if (progress>100f  && progress<200f)
            {
                if(is5GFre) {
                    canvas.drawLine(startX+iconWidth/2,iconY,startX+gap-iconWidth/2,iconY,thickDashedPaint);
                }else{
                    canvas.drawLine(startX+iconWidth/2,iconY,startX+gap-iconWidth/2,iconY,dashedPaint);
                }
                canvas.drawLine(startX+gap+iconWidth/2,iconY,width-endMargin-iconWidth/2,iconY,baseLinePaint);//空白的线
                //进度条
                canvas.drawLine(startX+gap+iconWidth/2,iconY,
                        startX+gap+iconWidth/2+(gap-iconWidth)*((progress-100f)/100f),iconY,progressPaint);
                flag=2;
            }else if (progress==200f)//提示样式
            {
                if(is5GFre) {
                    canvas.drawLine(startX+iconWidth/2,iconY,startX+gap-iconWidth/2,iconY,thickDashedPaint);
                }else{
                    canvas.drawLine(startX+iconWidth/2,iconY,startX+gap-iconWidth/2,iconY,dashedPaint);
                }
                // Progress 200 is reached only as the end value of the server stage; the second
                // segment then switches to the error dash paint.
                canvas.drawLine(startX+gap+iconWidth/2,iconY,width-endMargin-iconWidth/2,iconY,errorDashedPaint);
            }

            // progress never drops below 0 (it is reset to 0 and animated between non-negative
            // bounds), so this block runs on every frame of this branch.
            if (progress>=0f) {//设备信息
                canvas.drawText(deviceLabel, startX, iconY+lineSpacing*1.5f, titlePaint);

                String phoneName = netInfo.getPhoneName();
                // Names longer than 8 characters keep their first 8 and get "...". Example:
                // "LivingRoomTV" becomes "LivingRo...".
                if(!TextUtils.isEmpty(phoneName)){
                    if(phoneName.length() <= 8)
                        canvas.drawText(phoneName, startX, iconY+lineSpacing*2.5f, subtitlePaint);
                    else
                        canvas.drawText(phoneName.substring(0, 8) + "...", startX, iconY+lineSpacing*2.5f, subtitlePaint);
                }

                // idle is true from init until setTagResult, so nothing shows as checking before
                // a run begins.
                if(progress<100f && !idle) {
                    if (checking)
                        canvas.drawText(checkingText, startX + gap, iconY + lineSpacing * 2.5f, subtitlePaint);
                    // Once the connect stage ends without passing, showLine stays false until
                    // reset, which hides the router success badge for the rest of the run.
                    if(currentTag==NetDiagnosisTag.NETCONNECT_TAG.getValue() && !checking){
                        showLine = false;
                    }
                }

                if (progress>=100f) {
                    canvas.drawText(routerLabel, startX+gap, iconY+lineSpacing*1.5f,  titlePaint);
                    // Three detail rows sit at 2.5, 3.5 and 4.5 line spacings below iconY. Each
                    // row's icon is 0.2 spacing lower and two icon widths left of the router
                    // centre, with the text one icon width left of it.
                    canvas.drawBitmap(wifiIconBitmap, startX+gap-iconWidth * 2, iconY+lineSpacing*2.7f - iconWidth/2, leftTextPaint);
                    canvas.drawText("Wi-Fi：" + netInfo.getSsid(), startX+gap-iconWidth*1, iconY+lineSpacing*2.5f, leftTextPaint);


                    canvas.drawBitmap(pointIconBitmap, startX + gap - iconWidth * 2, iconY +lineSpacing*3.7f - iconWidth/2, leftTextPaint);
                    //左边信号
                    canvas.drawText(context.getString(R.string.nm_txt_signal_dbm2), startX + gap - iconWidth*1, iconY + lineSpacing*3.5f, leftTextPaint);
                    // English locales place the level text two thirds of an icon width right of
                    // the router centre instead of a full width. Example: iconWidth 90 gives an
                    // offset of 60 instead of 90.
                    String language = MyApplication.getInstance().getLanguage2();
                    if (language.contains("en") || language.contains("EN")){
                        // Shows the band text from applySignalLevel followed by the raw RSSI in
                        // dBm.
                        canvas.drawText(signalLevelText + " / " + netInfo.getRssiValue() + "dBm", startX+gap+iconWidth*2/3, iconY + lineSpacing*3.5f, localTextPaint);//中等 / -70dBm
                    }else {
                        canvas.drawText(signalLevelText + " / " + netInfo.getRssiValue() + "dBm", startX+gap+iconWidth, iconY + lineSpacing*3.5f, localTextPaint);//中等 / -70dBm
                    }

                    canvas.drawBitmap(lineIconBitmap, startX + gap-iconWidth*2, iconY + lineSpacing*4.7f - iconWidth/2, leftTextPaint);
                    canvas.drawText(context.getString(R.string.txt_mac_frequency2) + netInfo.getWifiFrequency(), startX+gap - iconWidth*1, iconY + lineSpacing*4.5f, leftTextPaint);

                    if(showLine){
                        canvas.drawBitmap(routerPressedBitmap, startX - iconWidth/2+gap, iconY - iconWidth/2, bitmapPaint);
                        canvas.drawBitmap(successIconBitmap, startX + iconWidth/6+gap, iconY + iconWidth/6, bitmapPaint);

                        // gap*flag with flag 2 puts the checking text under the internet node
                        // while the second segment fills.
                        if (progress<200f && flag==2)
                        canvas.drawText(checkingText, startX+gap * flag, iconY + lineSpacing*2.5f, subtitlePaint);
                    }

                }

                // At progress 200, checking decides success or failure: pressed internet icon with
                // success badge, or plain icon with a no-network icon at 1.5*gap (the middle of
                // the second segment) and a fail badge.
                if(progress>=200f) //互联网
                {
                    if(checking){
                        canvas.drawBitmap(networkPressedBitmap, startX - iconWidth/2+2*gap, iconY - iconWidth/2, bitmapPaint);
                        canvas.drawBitmap(successIconBitmap, startX + iconWidth/6+2*gap, iconY + iconWidth/6, bitmapPaint);

                        canvas.drawBitmap(networkPressedBitmap, startX - iconWidth/2+2*gap, iconY - iconWidth/2, bitmapPaint);

                        canvas.drawText(internetLabel, startX+2*gap, iconY+lineSpacing*1.5f, titlePaint);
                    }else{
                        canvas.drawText(internetLabel, startX+2*gap, iconY+lineSpacing*1.5f, centerTextPaint);
                        canvas.drawBitmap(networkIconBitmap, startX-iconWidth/2+2*gap, iconY-iconWidth/2, bitmapPaint);
                        canvas.drawBitmap(noNetworkIconBitmap, startX-iconWidth/2+1.5f*gap, iconY-iconWidth/2, bitmapPaint);

                        canvas.drawBitmap(failIconBitmap, startX + iconWidth/6+2*gap, iconY + iconWidth/6, bitmapPaint);
                    }

                }
            }
        }else if (netInfo != null && netInfo.getNetType() == 0)
        {

            gap=(width-(endMargin+startX))/2;
            float iconY = height / 6;
            canvas.drawBitmap(deviceIconBitmap, startX -iconWidth/2, iconY-iconWidth/2, bitmapPaint);
            canvas.drawBitmap(routerIconBitmap, startX -iconWidth/2+gap, iconY-iconWidth/2, bitmapPaint);

            canvas.drawBitmap(networkIconBitmap, startX -iconWidth/2+2*gap, iconY-iconWidth/2, bitmapPaint);

            canvas.drawText(deviceLabel, startX, iconY+lineSpacing*1.5f, centerTextPaint);//设备
            canvas.drawText(routerLabel, startX+gap, iconY+lineSpacing*1.5f, centerTextPaint);//连接路由器
            canvas.drawText(internetLabel, startX+2*gap, iconY+lineSpacing*1.5f, centerTextPaint);//联网

            if (progress==0f)
            {
                canvas.drawLine(startX+iconWidth/2,iconY,startX+gap-iconWidth/2,iconY,baseLinePaint);//空白的线
                canvas.drawLine(startX+gap+iconWidth/2,iconY,width-endMargin-iconWidth/2,iconY,baseLinePaint);//2
            }else if (progress>0f && progress<100f)
            {
                canvas.drawLine(startX+iconWidth/2,iconY,startX+gap-iconWidth/2,iconY,baseLinePaint);//空白的线
                canvas.drawLine(startX+gap+iconWidth/2,iconY,width-endMargin-iconWidth/2,iconY,baseLinePaint);//2
                //进度条
                canvas.drawLine(startX+iconWidth/2,iconY,
                        startX+iconWidth/2+(gap-iconWidth)*(progress/100)
                        ,iconY,progressPaint);
            }else if (progress==100f)
            {
                // This branch ignores RSSI: the strongest style is applied on each frame at
                // progress 100 and the line colour is then set again.
                setSignalStrongStyle(netInfo.getRssiValue());
                dashedPaint.setColor(Color.parseColor("#50E3C2"));
                canvas.drawLine(startX+iconWidth/2,iconY,startX+gap-iconWidth/2,iconY,dashedPaint);
                canvas.drawLine(startX+gap+iconWidth/2,iconY,width-endMargin-iconWidth/2,iconY,baseLinePaint);//空白的线
            }else if (progress>100f  && progress<200f)
            {
                // The colour is set on every frame so the first segment stays in the same colour
                // while the second fills.
                dashedPaint.setColor(Color.parseColor("#50E3C2"));
                canvas.drawLine(startX+iconWidth/2,iconY,startX+gap-iconWidth/2,iconY,dashedPaint);
                canvas.drawLine(startX+gap+iconWidth/2,iconY,width-endMargin-iconWidth/2,iconY,baseLinePaint);//空白的线
                //进度条
                canvas.drawLine(startX+gap+iconWidth/2,iconY,
                        startX+gap+iconWidth/2+(gap-iconWidth)*((progress-100f)/100f)
                        ,iconY,progressPaint);
            }else if (progress==200f)//提示样式
            {
                // Uses whatever colour dashedPaint last received, which the earlier bands set.
                canvas.drawLine(startX+iconWidth/2,iconY,startX+gap-iconWidth/2,iconY,dashedPaint);
                canvas.drawLine(startX+gap+iconWidth/2,iconY,width-endMargin-iconWidth/2,iconY,errorDashedPaint);
            }

            if (progress>=0f) {//设备信息
                canvas.drawText(deviceLabel, startX, iconY+lineSpacing*1.5f, titlePaint);

                String phoneName = netInfo.getPhoneName();
                if(!TextUtils.isEmpty(phoneName)){
                    if(phoneName.length() <= 8)
                        canvas.drawText(phoneName, startX, iconY+lineSpacing*2.5f, subtitlePaint);
                    else
                        canvas.drawText(phoneName.substring(0, 8) + "...", startX, iconY+lineSpacing*2.5f, subtitlePaint);
                }

                // Same rule as in the type-1 branch: checking text shows only after a stage has
                // started and before the router is reached.
                if(progress<100f && !idle) {
                    if (checking)
                        canvas.drawText(checkingText, startX + gap, iconY + lineSpacing * 2.5f, subtitlePaint);
                    if(currentTag==NetDiagnosisTag.NETCONNECT_TAG.getValue() && !checking){
                        showLine = false;
                    }
                }

                if (progress>=100f) {
                    canvas.drawText(routerLabel, startX+gap, iconY+lineSpacing*1.5f,  titlePaint);

                    // The badge here depends only on showLine: success if the connect stage
                    // passed, fail if it was cleared.
                    if (showLine) {
                        canvas.drawBitmap(routerPressedBitmap, startX - iconWidth/2+gap, iconY - iconWidth/2, bitmapPaint);
                        canvas.drawBitmap(successIconBitmap, startX + iconWidth/6+gap, iconY + iconWidth/6, bitmapPaint);
                    }else{
                        canvas.drawBitmap(failIconBitmap, startX+iconWidth/6+gap, iconY + iconWidth/6, bitmapPaint);
                    }

                }

                // Same success or fail choice on checking as in the type-1 branch, without
                // redrawing the plain internet icon.
                if(progress>=200f) //互联网
                {
                    if(checking){
                        canvas.drawText(internetLabel, startX+2*gap, iconY+lineSpacing*1.5f, titlePaint);

                        canvas.drawBitmap(networkPressedBitmap, startX - iconWidth/2+2*gap, iconY - iconWidth/2, bitmapPaint);
                        canvas.drawBitmap(successIconBitmap, startX + iconWidth/6+2*gap, iconY + iconWidth/6, bitmapPaint);
                    }else{
                        canvas.drawText(internetLabel, startX+2*gap, iconY+lineSpacing*1.5f, centerTextPaint);
                        canvas.drawBitmap(noNetworkIconBitmap, startX-iconWidth/2+1.5f*gap, iconY-iconWidth/2, bitmapPaint);

                        canvas.drawBitmap(failIconBitmap, startX + iconWidth/6+2*gap, iconY + iconWidth/6, bitmapPaint);
                    }

                }
            }
        }else if (netInfo == null && currentTag == NetDiagnosisTag.NETTYPE_TAG.getValue()){
            // Clears to transparent before drawing this failure layout, which has no router node.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            gap=(width-(endMargin+startX))/2;
            float iconY = height / 6;
            canvas.drawBitmap(deviceIconBitmap, startX -iconWidth/2, iconY-iconWidth/2, bitmapPaint);
            canvas.drawBitmap(networkIconBitmap, startX -iconWidth/2+2*gap, iconY-iconWidth/2, bitmapPaint);

            canvas.drawText(deviceLabel, startX, iconY+lineSpacing*1.5f, centerTextPaint);
            canvas.drawText(internetLabel, startX+2*gap, iconY+lineSpacing*1.5f, centerTextPaint);

            canvas.drawText(deviceLabel, startX, iconY+lineSpacing*1.5f, titlePaint);

            // Falls back to DeviceUtils.getHostName() when no host name was passed through
            // setNetInfo.
            String showName = TextUtils.isEmpty(hostName)? DeviceUtils.getHostName() : hostName;
            if(!TextUtils.isEmpty(showName)){
                if(showName.length() <= 8) {
                    canvas.drawText(showName, startX, iconY+lineSpacing*2.5f, subtitlePaint);
                }
                else {
                    canvas.drawText(showName.substring(0, 8) + "...", startX, iconY+lineSpacing*2.5f, subtitlePaint);
                }
            }

            // One error-dashed line joins device and internet directly. The no-network icon sits
            // at gap, the middle of that line, and the fail badge goes on the internet node.
            canvas.drawLine(startX+iconWidth/2,iconY,width-endMargin-iconWidth/2,iconY,errorDashedPaint);
            canvas.drawBitmap(noNetworkIconBitmap, startX-iconWidth/2+gap, iconY-iconWidth/2, bitmapPaint);
            canvas.drawBitmap(failIconBitmap, startX + iconWidth/6+2*gap, iconY + iconWidth/6, bitmapPaint);

        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measurement is left to the default View logic, so the size comes from the layout
        // parameters.
        int minw = getSuggestedMinimumWidth() ;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // No touch handling of its own; events go to the default View behaviour.
        return super.onTouchEvent(event);
    }

    public void setState(int state) {
        // Stored only; onDraw doesn't read it.
        this.state = state;
    }

    /**
     * Must run before init, because init scales the icons from iconWidth and iconHeight and
     * derives lineSpacing from startX. Dimensions default to 0, so a layout that leaves out either
     * icon size makes createScaledBitmap in init throw.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) return;
        // Attributes are read by index: 4 is startX, 3 endMargin, 1 and 0 the icon width and
        // height, 2 spacing, and 14, 15 and 13 the colours, each colour defaulting to black.
        TypedArray array = context.obtainStyledAttributes(attrs, cn.juqing.cesuwang_tv.R.styleable.NetDiagnosisView);
        startX = array.getDimension(4, 0);
        endMargin = array.getDimension(3, 0);//边距
        iconWidth = array.getDimension(1, 0);
        iconHeight = array.getDimension(0, 0);
        spacing = array.getDimension(2, 0);
        textColor = array.getColor(14, Color.BLACK);
        centerTextColor = array.getColor(15, Color.BLACK);
        lineColor = array.getColor(13, Color.BLACK);

        // The TypedArray is recycled after the reads because it is a shared resource.
        array.recycle();
    }

    /**
     * Clears the stage data. Calling init then reloads every bitmap, rebuilds the paints to their
     * strongest-style colours and sets idle back to true. The animator is not touched here.
     */
    public void reset() {
        netInfo = null;
        currentTag = -1;
        checking = false;
        progress = 0;
        showLine = true;
        init();
        invalidate();
    }

    public float measureHalfTextWidth(String text) {
        // Half the width measured with the title paint, for centring a label on a node x.
        return titlePaint.measureText(text) / 2f;
    }

    public float measureHalfText(String text) {
        // Returns the same value as measureHalfTextWidth.
        return titlePaint.measureText(text) / 2f;
    }


    /**
     * Frees only the device and router bitmaps and stops the animator. onDraw draws
     * deviceIconBitmap in every branch, so init or reset has to run before the view draws again.
     */
    public void recycleBitmaps() {
        if (deviceIconRaw != null && !deviceIconRaw.isRecycled()) {
            deviceIconRaw.recycle();
            deviceIconRaw = null;
        }
        if (routerIconRaw != null && !routerIconRaw.isRecycled()) {
            routerIconRaw.recycle();
            routerIconRaw = null;
        }

        if (deviceIconBitmap != null && !deviceIconBitmap.isRecycled()) {
            deviceIconBitmap.recycle();
            deviceIconBitmap = null;
        }

        if (routerIconBitmap != null && !routerIconBitmap.isRecycled()) {
            routerIconBitmap.recycle();
            routerIconBitmap = null;
        }

        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    /**
     * From API 21 the drawable is rendered into an ARGB_8888 bitmap at its intrinsic size, which
     * also covers non-bitmap drawables. Older versions decode the resource directly with
     * BitmapFactory.
     */
    private static Bitmap loadBitmap(Context context, int resId) {
        if (Build.VERSION.SDK_INT >= 21) {
            Drawable drawable = context.getDrawable(resId);
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight(),Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap) ;
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap ;
        }else{
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
            return bitmap;
        }

    }

    public NmTvNetDiagnosisView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // Reads the attributes before init for the reasons given at readAttributes.
        readAttributes(context, attrs);
        init();
        //使用软件图层绘制
        setLayerType(LAYER_TYPE_SOFTWARE, null);

    }

    /**
     * Returns a new bitmap at half the icon size, the same size as the detail-row icons.
     */
    public Bitmap getScaledIcon(int resId) {
        return Bitmap.createScaledBitmap(loadBitmap(context, resId), (int) iconWidth / 2, (int) iconHeight / 2, true);
    }

    public void setNetDiagnosisContent(final String content) {
    }

    //根据信号强度(dBm)设置提示文字、颜色和图标
    public void applySignalLevel(int level, boolean is5g) {
        // RSSI bands: above -40 (and below 0) is the top band, -40 to above -60 the second, -60 to
        // above -80 the third, and everything else the last, including 0 and positive values.
        // Example: -55 falls in the second band and -80 in the last.
        if (level < 0 && level > -40) {
            //强
            signalLevelText = context.getString(R.string.hint_signal_best_strong);
            localTextPaint.setColor(Color.parseColor("#50E3C2"));
            dashedPaint.setColor(Color.parseColor("#50E3C2"));
            thickDashedPaint.setColor(Color.parseColor("#50E3C2"));
            wifiIconBitmap = Bitmap.createScaledBitmap(loadBitmap(context, R.drawable.nm_ic_icon_wi_fi_strong), (int) iconWidth / 2, (int) iconHeight / 2, true);
            pointIconBitmap = Bitmap.createScaledBitmap(loadBitmap(context, R.drawable.nm_ic_icon_point_strong), (int) iconWidth / 2, (int) iconHeight / 2, true);
            // The 5GHz flag changes only the line icon, which has its own _5g variant in every
            // band.
            lineIconBitmap = Bitmap.createScaledBitmap(loadBitmap(context, is5g?R.drawable.nm_ic_icon_line_strong_5g:R.drawable.nm_ic_icon_line_strong), (int) iconWidth / 2, (int) iconHeight / 2, true);
        } else if (level <= -40 && level > -60) {
            //较强
            signalLevelText = context.getString(R.string.hint_signal_better_strong);
            localTextPaint.setColor(Color.parseColor("#50E3C2"));
            dashedPaint.setColor(Color.parseColor("#50E3C2"));
            thickDashedPaint.setColor(Color.parseColor("#50E3C2"));
            // The second band uses the same colour and point icon as the top band, but a different
            // Wi-Fi icon and level text.
            wifiIconBitmap = Bitmap.createScaledBitmap(loadBitmap(context, R.drawable.nm_ic_icon_wi_fi_normal), (int) iconWidth / 2, (int) iconHeight / 2, true);
            pointIconBitmap = Bitmap.createScaledBitmap(loadBitmap(context, R.drawable.nm_ic_icon_point_strong), (int) iconWidth / 2, (int) iconHeight / 2, true);
            lineIconBitmap = Bitmap.createScaledBitmap(loadBitmap(context, is5g?R.drawable.nm_ic_icon_line_strong_5g:R.drawable.nm_ic_icon_line_strong), (int) iconWidth / 2, (int) iconHeight / 2, true);
        } else if (level <= -60 && level > -80) {
            signalLevelText = context.getString(R.string.hint_signal_better_weak);
            localTextPaint.setColor(Color.parseColor("#FF9500"));
            dashedPaint.setColor(Color.parseColor("#FF9500"));
            thickDashedPaint.setColor(Color.parseColor("#FF9500"));
            wifiIconBitmap = Bitmap.createScaledBitmap(loadBitmap(context, R.drawable.nm_ic_icon_wi_fi_weak), (int) iconWidth / 2, (int) iconHeight / 2, true);
            pointIconBitmap = Bitmap.createScaledBitmap(loadBitmap(context, R.drawable.nm_ic_icon_point_weak), (int) iconWidth / 2, (int) iconHeight / 2, true);
            lineIconBitmap = Bitmap.createScaledBitmap(loadBitmap(context, is5g?R.drawable.nm_ic_icon_line_weak_5g:R.drawable.nm_ic_icon_line_weak), (int) iconWidth / 2, (int) iconHeight / 2, true);
        } else {
            // The last band also catches readings of 0 or above, since the first test requires a
            // negative level.
            signalLevelText = context.getString(R.string.hint_signal_best_weak);
            localTextPaint.setColor(Color.parseColor("#FF564D"));
            dashedPaint.setColor(Color.parseColor("#FF564D"));
            thickDashedPaint.setColor(Color.parseColor("#FF564D"));

            wifiIconBitmap = Bitmap.createScaledBitmap(loadBitmap(context, R.drawable.nm_ic_icon_wi_fi_bad), (int) iconWidth / 2, (int) iconHeight / 2, true);
            pointIconBitmap = Bitmap.createScaledBitmap(loadBitmap(context, R.drawable.nm_ic_icon_point_bad), (int) iconWidth / 2, (int) iconHeight / 2, true);
            lineIconBitmap = Bitmap.createScaledBitmap(loadBitmap(context, is5g?R.drawable.nm_ic_icon_line_bad_5g:R.drawable.nm_ic_icon_line_bad), (int) iconWidth / 2, (int) iconHeight / 2, true);
        }
    }

    private static int dipToPx(Context context, float dip) {
        // Truncates instead of rounding like dpToPx. Example: 15dp at density 1.5 gives 22 here
        // and 23 from dpToPx.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics());
    }

    public NmTvNetDiagnosisView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        // Same order as the two-argument constructor: attributes first, then init.
        readAttributes(context, attrs);
        init();
    }

    public enum NetDiagnosisTag {

        /**
         * These values are what currentTag is compared against in onDraw and setTagResult.
         */
        NETTYPE_TAG(0), NETSIGNAL_TAG(1), NETCONNECT_TAG(2), SEVER_TAG(3);

        NetDiagnosisTag(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        int value;
    }

    /**
     * Order matters: labels and the idle flag first, then the originals, then scaled copies sized
     * from iconWidth and iconHeight, then paints that use the attribute colours, and lastly values
     * derived from startX and font metrics.
     */
    public void init() {

        deviceLabel = context.getString(R.string.hint_local_device);
        routerLabel = context.getString(R.string.hint_local_route);
        internetLabel = context.getString(R.string.hint_local_network);
        checkingText = context.getString(R.string.hint_local_check);
        levelText = context.getString(DiagnosisLevel.LEVEL_4.resId);
        netErrorText = context.getString(R.string.hint_net_error);
        noNetText = context.getString(R.string.hint_not_net);
        // idle stays true until setTagResult, so onDraw shows no checking text before a run.
        idle = true;

        deviceIconRaw = loadBitmap(context, R.drawable.ic_diagnosis_tv);
        routerIconRaw = loadBitmap(context, R.drawable.nm_ic_icon_router_nomal);
        noNetworkIconRaw = loadBitmap(context, R.drawable.nm_ic_icon_no_network);
        networkIconRaw = loadBitmap(context, R.drawable.nm_ic_icon_network_nomal);
        routerPressedRaw = loadBitmap(context, R.drawable.nm_ic_icon_router_pressed);
        networkPressedRaw = loadBitmap(context, R.drawable.nm_ic_icon_network_pressed);

        successIconRaw = loadBitmap(context, R.drawable.nm_ic_icon_successful);
        failIconRaw = loadBitmap(context, R.drawable.nm_ic_icon_fail);

        // These detail-row icons start in the strongest style; applySignalLevel replaces them once
        // a real RSSI is known.
        wifiIconBitmap = Bitmap.createScaledBitmap(loadBitmap(context, R.drawable.nm_ic_icon_wi_fi_strong), (int) iconWidth / 2, (int) iconHeight / 2, true);
        pointIconBitmap = Bitmap.createScaledBitmap(loadBitmap(context, R.drawable.nm_ic_icon_point_strong), (int) iconWidth / 2, (int) iconHeight / 2, true);
        lineIconBitmap = Bitmap.createScaledBitmap(loadBitmap(context, R.drawable.nm_ic_icon_line_strong), (int) iconWidth / 2, (int) iconHeight / 2, true);

        deviceIconBitmap = Bitmap.createScaledBitmap(deviceIconRaw, (int) iconWidth, (int) iconHeight, true);
        routerIconBitmap = Bitmap.createScaledBitmap(routerIconRaw, (int) iconWidth, (int) iconHeight, true);
        noNetworkIconBitmap = Bitmap.createScaledBitmap(noNetworkIconRaw, (int) iconWidth, (int) iconHeight, true);
        networkIconBitmap = Bitmap.createScaledBitmap(networkIconRaw, (int) iconWidth, (int) iconHeight, true);
        routerPressedBitmap = Bitmap.createScaledBitmap(routerPressedRaw, (int) iconWidth, (int) iconHeight, true);
        networkPressedBitmap = Bitmap.createScaledBitmap(networkPressedRaw, (int) iconWidth, (int) iconHeight, true);
        // Badges are 5/12 of the icon size and drawn iconWidth/6 right of and below the node
        // centre, so they overlap the icon's lower-right corner. Example: iconWidth 96 gives a 40
        // px badge starting 16 px past the centre.
        successIconBitmap = Bitmap.createScaledBitmap(successIconRaw, (int) (iconWidth * 5 / 12), (int) (iconHeight * 5 / 12), true);
        failIconBitmap = Bitmap.createScaledBitmap(failIconRaw, (int) (iconWidth * 5 / 12), (int) (iconHeight * 5 / 12), true);

        //绘制Bitmap画笔
        bitmapPaint = new Paint();
        bitmapPaint.setStyle(Paint.Style.FILL);
        bitmapPaint.setColor(Color.parseColor("#5787ED"));
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setFilterBitmap(true);

        //进度
        progressPaint = new Paint();
        progressPaint.setColor(Color.parseColor("#CCCCCC"));
        progressPaint.setStrokeWidth(4);

        //空白线
        baseLinePaint = new Paint();
        // The colour comes from the attribute read in readAttributes; it is 0 when the view is
        // built without attributes.
        baseLinePaint.setColor(lineColor);
        baseLinePaint.setStrokeWidth(4);

        //绘制一条虚线的画笔
        dashedPaint = new Paint();
        dashedPaint.setColor(Color.parseColor("#50E3C2")); // 设置画笔的颜色
        dashedPaint.setStrokeWidth(2); // 设置画笔的宽度
        // The dash pattern is 25 px drawn, 5 px skipped; the thick and error paints use the same
        // pattern.
        dashedPaint.setPathEffect(new DashPathEffect(new float[]{25, 5}, 0));

        //绘制一条加粗虚线的画笔
        thickDashedPaint = new Paint();
        thickDashedPaint.setColor(Color.parseColor("#50E3C2")); // 设置画笔的颜色
        thickDashedPaint.setStrokeWidth(5); // 设置画笔的宽度
        thickDashedPaint.setPathEffect(new DashPathEffect(new float[]{25, 5}, 0));

        errorDashedPaint = new Paint();
        errorDashedPaint.setColor(Color.parseColor("#50E3C2")); // 设置画笔的颜色
        errorDashedPaint.setStrokeWidth(2); // 设置画笔的宽度
        errorDashedPaint.setPathEffect(new DashPathEffect(new float[]{25, 5}, 0));

        warnLinePaint = new Paint();
        warnLinePaint.setColor(Color.parseColor("#F5A623"));
        warnLinePaint.setStrokeWidth(4);

        //本机信息
        titlePaint = new Paint();
        titlePaint.setAntiAlias(true);
        titlePaint.setColor(textColor);
        // Text sizes are converted from sp, so labels scale with the system font setting.
        titlePaint.setTextSize(DensityUtil.sp2px(context, 16));
        // Centre alignment makes each label's x the node centre, matching the icon positions in
        // onDraw.
        titlePaint.setTextAlign(Paint.Align.CENTER);

        //center文本
        centerTextPaint = new Paint();
        centerTextPaint.setAntiAlias(true);
        centerTextPaint.setColor(centerTextColor);
        centerTextPaint.setTextSize(DensityUtil.sp2px(context, 16));
        centerTextPaint.setTextAlign(Paint.Align.CENTER);

        hintPaint = new Paint();
        hintPaint.setAntiAlias(true);
        hintPaint.setColor(Color.parseColor("#5787ED"));
        hintPaint.setTextSize(DensityUtil.sp2px(context, 16));

        subtitlePaint = new Paint();
        subtitlePaint.setAntiAlias(true);
        subtitlePaint.setColor(textColor);
        subtitlePaint.setTextSize(DensityUtil.sp2px(context, 14));
        subtitlePaint.setTextAlign(Paint.Align.CENTER);

        leftTextPaint = new Paint();
        leftTextPaint.setAntiAlias(true);
        leftTextPaint.setColor(textColor);
        leftTextPaint.setTextSize(DensityUtil.sp2px(context, 14));
        // Left alignment lets the Wi-Fi detail rows start at a fixed x beside their icons.
        leftTextPaint.setTextAlign(Paint.Align.LEFT);

        localTextPaint = new Paint();
        localTextPaint.setAntiAlias(true);
        localTextPaint.setColor(Color.parseColor("#E6E6E7"));
        localTextPaint.setTextSize(DensityUtil.sp2px(context, 14));

        warnTextPaint = new Paint();
        warnTextPaint.setAntiAlias(true);
        warnTextPaint.setColor(Color.parseColor("#F5A623"));
        warnTextPaint.setTextSize(DensityUtil.sp2px(context, 16));

        dimTextPaint = new Paint();
        dimTextPaint.setAntiAlias(true);
        dimTextPaint.setColor(Color.parseColor("#8EA5BF"));
        dimTextPaint.setTextSize(DensityUtil.sp2px(context, 14));

        // The cast applies before the multiply, and integer division truncates. Example: startX 90
        // gives 270/4 = 67.
        lineSpacing = (int) startX * 3 / 4;
        //文字垂直居中的基线偏移
        Paint.FontMetrics fontMetrics = subtitlePaint.getFontMetrics();
        float descent = fontMetrics.descent;
        // Distance from a line's vertical centre to the baseline of subtitle text. Example: ascent
        // -30 and descent 8 give 38/2 - 8 = 11.
        textBaseline = (descent - fontMetrics.ascent) / 2 - descent;
    }

    /**
     * Progress bands per tag: signal 1 to 50, connect 50 to 100, server 100 to 200, type stays at
     * 0. The animator is built only when it is null; a later call reuses it with its own range.
     */
    public void setTagResult(int tag, boolean checking, final String hostName) {
        currentTag = tag;
        this.checking = checking;
        // Clearing idle lets onDraw show checking text for this and later stages.
        idle = false;

        int startVal = 0;
        int endVal = 0;
        // The type stage animates 0 to 0, so progress stays 0 and only the base lines or the
        // failure layout are drawn.
        if (currentTag == NetDiagnosisTag.NETTYPE_TAG.getValue()) {
            startVal = 0;
            endVal = 0;
        } else if (currentTag == NetDiagnosisTag.NETSIGNAL_TAG.getValue()) {
            startVal = 1;
            endVal = 50;
        } else if (currentTag == NetDiagnosisTag.NETCONNECT_TAG.getValue()) {
            startVal = 50;
            endVal = 100;
        } else if (currentTag == NetDiagnosisTag.SEVER_TAG.getValue()) {
            startVal = 100;
            endVal = 200;
            // 进度从 100（已到路由器）起步：信号行按 RSSI 显示等级，不等 onDraw 恰好画到 100
            if (netInfo != null && netInfo.getNetType() == 1) {
                applySignalLevel(netInfo.getRssiValue(), netInfo.getWifiFrequency().equals("5GHz"));
            }
        }

        // The animator is created only the first time; after that, setFloatValues below sets each
        // stage's range on the same instance.
        if (animator == null) {
            animator = ValueAnimator.ofFloat(startVal, endVal);
        }
        animator.setFloatValues(startVal, endVal);

        // Progress fills take the resource colour from here on; init sets them back to the grey
        // default.
        progressPaint.setColor(getResources().getColor(R.color.main_download));

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame stores the animated value and redraws, so onDraw always works from
                // the latest progress.
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });

        if (animator != null) {
            // Every stage runs for 2000 ms, however wide its progress range is.
            animator.setDuration(2000);
            animator.start();
        }
    }

    /**
     * Only stores the data and redraws. The progress and stage still come from setTagResult.
     */
    public void setNetInfo(final NetWorkDiagnosisBean netWorkDiagnosisBean, final String hostName) {
        // Both values are read only during drawing; a null bean leads onDraw to draw either
        // nothing or the no-connection layout.
        this.netInfo = netWorkDiagnosisBean;
        this.hostName = hostName;

        invalidate();
    }

    /**
     * true loads the normal router and internet icons and false loads the gray ones. Both the
     * original and the scaled copy are replaced, at full icon size.
     */
    private void updateRouterIcons(boolean b) {
        if (b) {
            routerIconRaw = loadBitmap(context, R.drawable.nm_ic_icon_router_nomal);
            routerIconBitmap = Bitmap.createScaledBitmap(routerIconRaw, (int) iconWidth, (int) iconHeight, true);
            networkIconRaw = loadBitmap(context, R.drawable.nm_ic_icon_network_nomal);
            networkIconBitmap = Bitmap.createScaledBitmap(networkIconRaw, (int) iconWidth, (int) iconHeight, true);
        } else {
            routerIconRaw = loadBitmap(context, R.drawable.nm_ic_icon_router_gray);
            routerIconBitmap = Bitmap.createScaledBitmap(routerIconRaw, (int) iconWidth, (int) iconHeight, true);
            networkIconRaw = loadBitmap(context, R.drawable.nm_ic_icon_network_gray);
            networkIconBitmap = Bitmap.createScaledBitmap(networkIconRaw, (int) iconWidth, (int) iconHeight, true);
        }
    }


    public static int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Rounds by adding 0.5 before truncating. Example: 15dp at density 1.5 is 22.5, giving 23.
        return (int) (dp * scale + 0.5f);
    }

    private void updateContent() {
    }


}
