/*
 * Shows one of three fixed explanatory texts on the diagnosis result screen, chosen by the
 * "messageTag" intent extra. It also keeps a header showing the current network type and the
 * host's IP and operator. initViews reads the tag and renders the matching text into tvMessage.
 * Each of the three build methods joins string resources into HTML with nested font and size tags,
 * then turns it into styled text. networkStatus and successLocation are the view callbacks through
 * which the presenter updates the header.
 */
package cn.obvetro.speedtest_tv.main.tools.diagnosis;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import cn.obvetro.lib_res.R;
import cn.obvetro.speedtest_tv.base.BaseActivity;
import cn.obvetro.speedtest_tv.bean.LocationInfoBean;
import cn.obvetro.speedtest_tv.event.NetworkChangeEvent;

import lib.app.core.utils.SizeTagHandler;
import base.app.common.util.log.ErrorLogger;
import base.app.common.util.network.NetworkMonitor;

/**
 * The layout and view ids come from the fully qualified app R class, while the imported R supplies
 * the strings and drawables used below.
 */
public class NetResultMessageActivity extends BaseActivity<DiagnosisPresenter> implements NetResultMessageContract.View {
    /**
     * Selects the text to show: "one", "two" or "three", read from the intent in initViews.
     */
    public String messageTag;
    @BindView(cn.juqing.cesuwang_tv.R.id.nestScrollview)
    NestedScrollView nestScrollview;
    @BindView(cn.juqing.cesuwang_tv.R.id.tv_host_ip)
    TextView tvHostIp;
    @BindView(cn.juqing.cesuwang_tv.R.id.tv_message)
    TextView tvMessage;
    @BindView(cn.juqing.cesuwang_tv.R.id.tv_net_type)
    TextView tvNetType;

    @Override
    protected int getLayoutId() {
        return cn.juqing.cesuwang_tv.R.layout.activity_resultmessage;
    }

    @Override
    protected void injectComponent() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViews() {
        // The extra must be present, since equals is called on it directly. Any value other than
        // the three known tags leaves tvMessage with whatever text the layout gives it.
        this.messageTag = getIntent().getStringExtra("messageTag");
        if (this.messageTag.equals("one")) {
            Spanned reType = buildNetMessage();
            this.tvMessage.setText(reType);
        } else if (this.messageTag.equals("two")) {
            Spanned reType2 = buildNetMessageTwo();
            this.tvMessage.setText(reType2);
        } else if (this.messageTag.equals("three")) {
            Spanned reType3 = buildSqrMessage();
            this.tvMessage.setText(reType3);
        }
        // Asks the scroll view to lay out again, so its scroll range follows the length of the new
        // text.
        this.nestScrollview.requestLayout();
    }

    /**
     * Builds the first network text: an 18-size title, then four sections, each a 16-size heading
     * and a 14-size body separated by two line breaks. The size tag is not standard HTML, so
     * Html.fromHtml hands it to the SizeTagHandler passed as the tag handler.
     */
    public Spanned buildNetMessage() {
        StringBuilder builder = new StringBuilder();
        builder.append("<font><size value='18'>" + getString(R.string.tv_network_title) + "</size></font>").append("<br><br>").append("<font><size value='16'>" + getString(R.string.net_message_title_one) + "</size></font>").append("<br><br><font><size value='14'>" + getString(R.string.net_message_text_one) + "</size></font>").append("<br><br><font><size value='16'>" + getString(R.string.net_message_title_two) + "</size></font>").append("<br><br><font><size value='14'>" + getString(R.string.net_message_text_two) + "</size></font>").append("<br><br><font><size value='16'>" + getString(R.string.net_message_title_three) + "</size></font>").append("<br><br><font><size value='14'>" + getString(R.string.net_message_text_three) + "</size></font>").append("<br><br><font><size value='16'>" + getString(R.string.net_message_title_four) + "</size></font>").append("<br><br><font><size value='14'>" + getString(R.string.net_message_text_four) + "</size></font>");
        String textGonnggao = builder.toString();
        return Html.fromHtml(textGonnggao, null, new SizeTagHandler());
    }

    /**
     * Builds the third text: a title, a 14-size hint coloured #8EA5BF, then four sections of 4, 3,
     * 2 and 4 body lines. Lines within a section are separated by one break, and sections by
     * three.
     */
    public Spanned buildSqrMessage() {
        StringBuilder builder = new StringBuilder();
        builder.append("<font><size value='18'>" + getString(R.string.tv_sqr_title) + "</size></font>").append("<br><br><font><size value='14'>" + ("<font color=\"#8EA5BF\">" + getString(R.string.tv_sqr_hint) + "</font>") + "</size></font>").append("<br><br><br>").append("<font><size value='16'>" + getString(R.string.net_sqr_title_one) + "</size></font>").append("<br><br><font><size value='14'>" + getString(R.string.net_sqr_text1_one) + "</size></font>").append("<br><font><size value='14'>" + getString(R.string.net_sqr_text1_two) + "</size></font>").append("<br><font><size value='14'>" + getString(R.string.net_sqr_text1_three) + "</size></font>").append("<br><font><size value='14'>" + getString(R.string.net_sqr_text1_four) + "</size></font>").append("<br><br><br>").append("<font><size value='16'>" + getString(R.string.net_sqr_title_two) + "</size></font>").append("<br><br><font><size value='14'>" + getString(R.string.net_sqr_text2_one) + "</size></font>").append("<br><font><size value='14'>" + getString(R.string.net_sqr_text2_two) + "</size></font>").append("<br><font><size value='14'>" + getString(R.string.net_sqr_text2_three) + "</size></font>").append("<br><br><br>").append("<font><size value='16'>" + getString(R.string.net_sqr_title_three) + "</size></font>").append("<br><br><font><size value='14'>" + getString(R.string.net_sqr_text3_one) + "</size></font>").append("<br><font><size value='14'>" + getString(R.string.net_sqr_text3_two) + "</size></font>").append("<br><br><br>").append("<font><size value='16'>" + getString(R.string.net_sqr_title_four) + "</size></font>").append("<br><br><font><size value='14'>" + getString(R.string.net_sqr_text4_one) + "</size></font>").append("<br><font><size value='14'>" + getString(R.string.net_sqr_text4_two) + "</size></font>").append("<br><font><size value='14'>" + getString(R.string.net_sqr_text4_three) + "</size></font>").append("<br><font><size value='14'>" + getString(R.string.net_sqr_text4_four) + "</size></font>");
        String textGonnggao = builder.toString();
        return Html.fromHtml(textGonnggao, null, new SizeTagHandler());
    }

    /**
     * Builds the second text with the same title as the first and three heading-and-body sections;
     * the third section's body runs to three lines joined by single breaks.
     */
    public Spanned buildNetMessageTwo() {
        StringBuilder builder = new StringBuilder();
        builder.append("<font><size value='18'>" + getString(R.string.tv_network_title) + "</size></font>").append("<br><br>").append("<font><size value='16'>" + getString(R.string.net_message_title2_one) + "</size></font>").append("<br><br><font><size value='14'>" + getString(R.string.net_message_text2_one) + "</size></font>").append("<br><br><font><size value='16'>" + getString(R.string.net_message_title2_two) + "</size></font>").append("<br><br><font><size value='14'>" + getString(R.string.net_message_text2_two) + "</size></font>").append("<br><br><font><size value='16'>" + getString(R.string.net_message_title2_three) + "</size></font>").append("<br><br><font><size value='14'>" + getString(R.string.net_message_text2_three) + "</size></font>").append("<br><font><size value='14'>" + getString(R.string.net_message_text2_three_2) + "</size></font>").append("<br><font><size value='14'>" + getString(R.string.net_message_text2_three_3) + "</size></font>");
        String textGonnggao = builder.toString();
        return Html.fromHtml(textGonnggao, null, new SizeTagHandler());
    }

    @Override
    public void networkStatus(NetworkChangeEvent event) {
        // Any exception while setting the label or loading a drawable is logged and swallowed,
        // leaving the header as it was.
        try {
            // Wi-Fi and Ethernet get their own label and icon; every other type, including no
            // network, gets the no-network label and icon.
            if (event.networkType == NetworkMonitor.NetworkType.NETWORK_WIFI) {
                this.tvNetType.setText(R.string.tv_network_wifi);
                Drawable leftdrawable = getResources().getDrawable(R.drawable.ic_wifi_white);
                // setCompoundDrawables draws with the drawable's own bounds, so each icon is first
                // given a fixed box 30 wide and 20 high; without bounds the icon would take no
                // space.
                leftdrawable.setBounds(0, 0, 30, 20);
                this.tvNetType.setCompoundDrawables(leftdrawable, null, null, null);
            } else if (event.networkType == NetworkMonitor.NetworkType.NETWORK_ETHERNET) {
                this.tvNetType.setText(R.string.tv_network_kuandai);
                Drawable leftdrawable2 = getResources().getDrawable(R.drawable.ic_net_ethernet);
                leftdrawable2.setBounds(0, 0, 30, 20);
                this.tvNetType.setCompoundDrawables(leftdrawable2, null, null, null);
            } else {
                this.tvNetType.setText(R.string.tv_network_none);
                Drawable leftdrawable3 = getResources().getDrawable(R.drawable.ic_nonet_white);
                leftdrawable3.setBounds(0, 0, 30, 20);
                this.tvNetType.setCompoundDrawables(leftdrawable3, null, null, null);
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    @Override
    public void successLocation(LocationInfoBean locationInfoBean) {
        // A located bean gives "<title>  <ip>  <operator>", with two spaces between the parts; a
        // null bean clears the line.
        if (locationInfoBean != null) {
            this.tvHostIp.setText(getString(R.string.txt_my_ip_title) + "  " + locationInfoBean.getIp() + "  " + locationInfoBean.getCountryOper());
            return;
        }
        this.tvHostIp.setText("");
    }
}
