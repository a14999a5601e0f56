/*
 * Connects the views of the speed test screen to fields of a SpeedTestActivity and routes clicks
 * on many of them to that activity. The constructor looks up each view id under a root view, casts
 * it to the field's type and stores it in the activity. Clickable views also get a debounced
 * listener that calls target.onViewClicked, and this binder keeps its own reference to each of
 * them. unbind() reverses both steps: it nulls the activity's fields, then detaches every
 * listener. The binder is built once on the UI thread after the layout exists, and unbind() may
 * succeed only once.
 */
package cn.obvetro.speedtest_tv.main.speedtest.test;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.juqing.cesuwang_tv.R;
import cn.obvetro.speedtest_tv.widget.ProgressView;
import cn.obvetro.speedtest_tv.widget.speedtest.DashboardView5;
import cn.obvetro.speedtest_tv.widget.speedtest.SpeedGraphicalView;
import cn.obvetro.speedtest_tv.widget.speedtest.SpeedStartView;
import cn.obvetro.speedtest_tv.widget.speedtest.SpeedWaveView;

/**
 * Holds the two pieces of state unbind() needs: the bound activity and the views that carry
 * listeners.
 */
public class SpeedTestActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind(); null means the bindings are gone, which
   * is how a second unbind() is detected.
   */
  private SpeedTestActivity target;

  /**
   * This field and the other View fields below keep the raw view for each clickable id. unbind()
   * uses them to remove listeners without searching the hierarchy again, and without reading the
   * activity fields it has already nulled.
   */
  private View viewSpeedUnitSet;

  private View viewDashboard;

  private View viewDownloadRateTitle;

  private View viewDownloadRateValue;

  private View viewDownloadRate;

  private View viewUploadRateTitle;

  private View viewUploadRateValue;

  private View viewUploadRate;

  private View viewPingValue;

  private View viewJitterValue;

  private View viewPckLossValue;

  private View viewMyNet;

  private View viewNodeList;

  private View viewNodeListSelected;

  private View viewNodePic;

  private View viewSpeedpoint;

  private View viewPingTitle;

  private View viewJitterTitle;

  private View viewPckLossTitle;

  private View viewReSpeedtest;

  private View viewResultHeaderBtn;

  private View viewSpeedShare;

  private View viewNetDiagnosisBtn;

  private View viewNetSquatterBtn;

  private View viewChangeNodeBtn;

  /**
   * Uses the window's decor view as the search root, so ids are looked up across the whole window.
   * It must run after the activity's content view is set, or the first required lookup fails.
   */
  @UiThread
  public SpeedTestActivity_ViewBinding(SpeedTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root under which every id is searched; any view that contains the whole layout
   * works. All lookups below are required, so one missing id or wrong type stops the binding with
   * an exception.
   */
  @UiThread
  public SpeedTestActivity_ViewBinding(final SpeedTestActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, so it holds only the view currently being wired.
    View view;

    // findRequiredViewAsType finds and casts in one step; it throws if the id is absent or of
    // another class, and the quoted text names the field in that error.
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);

    // Clickable views are found and cast in two steps so the uncast View can be kept for the
    // listener and for unbind(); the message names both the field and the click method it serves.
    view = Utils.findRequiredView(source, R.id.iv_speed_unit_set, "field 'mIvSpeedUnitSet' and method 'onViewClicked'");

    // castView fails with the same kind of message if the view is not an ImageView.
    target.mIvSpeedUnitSet = Utils.castView(view, R.id.iv_speed_unit_set, "field 'mIvSpeedUnitSet'", ImageView.class);

    // Saved here because unbind() nulls the activity field before it detaches listeners.
    viewSpeedUnitSet = view;

    // DebouncingOnClickListener drops clicks that arrive before the main thread runs its queued
    // re-enable, so two rapid presses on this or any other debounced view produce one call.
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override

      public void doClick(View v) {

        // Every click listener in this binding calls this same method with the clicked view, so
        // onViewClicked has to tell the sources apart by the view's id.
        target.onViewClicked(v);

      }

    }); 

    // The dashboard start view is both a field and a click source; clicking it reaches the shared
    // handler like any other button.
    view = Utils.findRequiredView(source, R.id.dv_dashboard, "field 'mDvDashboard' and method 'onViewClicked'");

    target.mDvDashboard = Utils.castView(view, R.id.dv_dashboard, "field 'mDvDashboard'", SpeedStartView.class);

    viewDashboard = view;

    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override

      public void doClick(View v) {

        target.onViewClicked(v);

      }

    }); 

    // The animated speed dial is bound for display only and gets no listener.
    target.mDvSpeedTest = Utils.findRequiredViewAsType(source, R.id.dv_speed_test, "field 'mDvSpeedTest'", DashboardView5.class);

    // The download title, value and enclosing layout each get their own listener. Setting a
    // listener makes a view clickable, so a press on the title or value is handled by that child,
    // and the layout's listener fires for presses elsewhere in it.
    view = Utils.findRequiredView(source, R.id.tv_download_rate_title, "field 'mTvDownloadRateTitle' and method 'onViewClicked'");

    target.mTvDownloadRateTitle = Utils.castView(view, R.id.tv_download_rate_title, "field 'mTvDownloadRateTitle'", TextView.class);

    viewDownloadRateTitle = view;

    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override

      public void doClick(View v) {

        target.onViewClicked(v);

      }

    }); 

    // Same pattern as the title; a click here reaches the handler with this view as its argument.
    view = Utils.findRequiredView(source, R.id.tv_download_rate_value, "field 'mTvDownloadRateValue' and method 'onViewClicked'");

    target.mTvDownloadRateValue = Utils.castView(view, R.id.tv_download_rate_value, "field 'mTvDownloadRateValue'", TextView.class);

    viewDownloadRateValue = view;

    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override

      public void doClick(View v) {

        target.onViewClicked(v);

      }

    }); 

    // The container is cast to LinearLayout; a different layout type in the XML would make
    // castView throw.
    view = Utils.findRequiredView(source, R.id.ll_download_rate, "field 'mLlDownloadRate' and method 'onViewClicked'");

    target.mLlDownloadRate = Utils.castView(view, R.id.ll_download_rate, "field 'mLlDownloadRate'", LinearLayout.class);

    viewDownloadRate = view;

    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override

      public void doClick(View v) {

        target.onViewClicked(v);

      }

    }); 

    // The download graph is display only, like the dial.
    target.mDvSpeedGraphicalDownload = Utils.findRequiredViewAsType(source, R.id.dv_speedGraphical_download, "field 'mDvSpeedGraphicalDownload'", SpeedGraphicalView.class);

    // The upload title, value and layout repeat the download trio, each with its own listener.
    view = Utils.findRequiredView(source, R.id.tv_upload_rate_title, "field 'mTvUploadRateTitle' and method 'onViewClicked'");

    target.mTvUploadRateTitle = Utils.castView(view, R.id.tv_upload_rate_title, "field 'mTvUploadRateTitle'", TextView.class);

    viewUploadRateTitle = view;

    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override

      public void doClick(View v) {

        target.onViewClicked(v);

      }

    }); 

    view = Utils.findRequiredView(source, R.id.tv_upload_rate_value, "field 'mTvUploadRateValue' and method 'onViewClicked'");

    target.mTvUploadRateValue = Utils.castView(view, R.id.tv_upload_rate_value, "field 'mTvUploadRateValue'", TextView.class);

    viewUploadRateValue = view;

    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override

      public void doClick(View v) {

        target.onViewClicked(v);

      }

    }); 

    view = Utils.findRequiredView(source, R.id.ll_upload_rate, "field 'mLlUploadRate' and method 'onViewClicked'");

    target.mLlUploadRate = Utils.castView(view, R.id.ll_upload_rate, "field 'mLlUploadRate'", LinearLayout.class);

    viewUploadRate = view;

    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override

      public void doClick(View v) {

        target.onViewClicked(v);

      }

    }); 

    // Bound without a listener, mirroring the download graph.
    target.mDvSpeedGraphicalUpload = Utils.findRequiredViewAsType(source, R.id.dv_speedGraphical_upload, "field 'mDvSpeedGraphicalUpload'", SpeedGraphicalView.class);

    // The two count labels are display only.
    target.tvDownCount = Utils.findRequiredViewAsType(source, R.id.tv_down_count, "field 'tvDownCount'", TextView.class);

    target.tvUpCount = Utils.findRequiredViewAsType(source, R.id.tv_up_count, "field 'tvUpCount'", TextView.class);

    // The ping, jitter and packet loss values each get a listener; their titles further down are
    // wired the same way.
    view = Utils.findRequiredView(source, R.id.tv_ping_value, "field 'mTvPingValue' and method 'onViewClicked'");

    target.mTvPingValue = Utils.castView(view, R.id.tv_ping_value, "field 'mTvPingValue'", TextView.class);

    viewPingValue = view;

    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override

      public void doClick(View v) {

        target.onViewClicked(v);

      }

    }); 

    view = Utils.findRequiredView(source, R.id.tv_jitter_value, "field 'mTvJitterValue' and method 'onViewClicked'");

    target.mTvJitterValue = Utils.castView(view, R.id.tv_jitter_value, "field 'mTvJitterValue'", TextView.class);

    viewJitterValue = view;

    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override

      public void doClick(View v) {

        target.onViewClicked(v);

      }

    }); 

    view = Utils.findRequiredView(source, R.id.tv_pck_loss_value, "field 'mTvPckLossValue' and method 'onViewClicked'");

    target.mTvPckLossValue = Utils.castView(view, R.id.tv_pck_loss_value, "field 'mTvPckLossValue'", TextView.class);

    viewPckLossValue = view;

    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override

      public void doClick(View v) {

        target.onViewClicked(v);

      }

    }); 

    // Both header containers are bound as LinearLayout without listeners, so clicks on empty
    // header space are not routed to the handler.
    target.mFlViewMainHeader = Utils.findRequiredViewAsType(source, R.id.fl_view_main_header, "field 'mFlViewMainHeader'", LinearLayout.class);

    target.mViewMainHeader = Utils.findRequiredViewAsType(source, R.id.view_main_header, "field 'mViewMainHeader'", LinearLayout.class);

    // Only the image is clickable in the network block; the name label and the surrounding
    // RelativeLayout bound next carry no listener.
    view = Utils.findRequiredView(source, R.id.iv_my_net, "field 'mIvMyNet' and method 'onViewClicked'");

    target.mIvMyNet = Utils.castView(view, R.id.iv_my_net, "field 'mIvMyNet'", ImageView.class);

    viewMyNet = view;

    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override

      public void doClick(View v) {

        target.onViewClicked(v);

      }

    }); 

    // Display only; changing its text has no effect on click handling.
    target.mTvMyNetName = Utils.findRequiredViewAsType(source, R.id.tv_my_net_name, "field 'mTvMyNetName'", TextView.class);

    target.mLlMyNet = Utils.findRequiredViewAsType(source, R.id.ll_my_net, "field 'mLlMyNet'", RelativeLayout.class);

    // The node list image, selected node label, node picture and speed point label are four
    // separate click sources for the node area.
    view = Utils.findRequiredView(source, R.id.iv_node_list, "field 'mIvNodeList' and method 'onViewClicked'");

    target.mIvNodeList = Utils.castView(view, R.id.iv_node_list, "field 'mIvNodeList'", ImageView.class);

    viewNodeList = view;

    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override

      public void doClick(View v) {

        target.onViewClicked(v);

      }

    }); 

    view = Utils.findRequiredView(source, R.id.tv_node_list_selected, "field 'mTvNodeListSelected' and method 'onViewClicked'");

    target.mTvNodeListSelected = Utils.castView(view, R.id.tv_node_list_selected, "field 'mTvNodeListSelected'", TextView.class);

    viewNodeListSelected = view;

    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override

      public void doClick(View v) {

        target.onViewClicked(v);

      }

    }); 

    view = Utils.findRequiredView(source, R.id.iv_node_pic, "field 'mIvNodePic' and method 'onViewClicked'");

    target.mIvNodePic = Utils.castView(view, R.id.iv_node_pic, "field 'mIvNodePic'", ImageView.class);

    viewNodePic = view;

    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override

      public void doClick(View v) {

        target.onViewClicked(v);

      }

    }); 

    view = Utils.findRequiredView(source, R.id.tv_speedpoint, "field 'mTvSpeedpoint' and method 'onViewClicked'");

    target.mTvSpeedpoint = Utils.castView(view, R.id.tv_speedpoint, "field 'mTvSpeedpoint'", TextView.class);

    viewSpeedpoint = view;

    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override

      public void doClick(View v) {

        target.onViewClicked(v);

      }

    }); 

    // The test node container, start area and wave line are bound for layout and animation work
    // only.
    target.mLlTestNode = Utils.findRequiredViewAsType(source, R.id.ll_test_node, "field 'mLlTestNode'", RelativeLayout.class);

    target.mLlStartMain = Utils.findRequiredViewAsType(source, R.id.ll_start_main, "field 'mLlStartMain'", LinearLayout.class);

    target.speedWaveLine = Utils.findRequiredViewAsType(source, R.id.speed_wave_line, "field 'speedWaveLine'", SpeedWaveView.class);

    // The ping, jitter and loss titles are click sources as well, each passed to onViewClicked
    // with its own id.
    view = Utils.findRequiredView(source, R.id.tv_ping_title, "field 'mTvPingTitle' and method 'onViewClicked'");

    target.mTvPingTitle = Utils.castView(view, R.id.tv_ping_title, "field 'mTvPingTitle'", TextView.class);

    viewPingTitle = view;

    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override

      public void doClick(View v) {

        target.onViewClicked(v);

      }

    }); 

    view = Utils.findRequiredView(source, R.id.tv_jitter_title, "field 'mTvJitterTitle' and method 'onViewClicked'");

    target.mTvJitterTitle = Utils.castView(view, R.id.tv_jitter_title, "field 'mTvJitterTitle'", TextView.class);

    viewJitterTitle = view;

    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override

      public void doClick(View v) {

        target.onViewClicked(v);

      }

    }); 

    view = Utils.findRequiredView(source, R.id.tv_pck_loss_title, "field 'mTvPckLossTitle' and method 'onViewClicked'");

    target.mTvPckLossTitle = Utils.castView(view, R.id.tv_pck_loss_title, "field 'mTvPckLossTitle'", TextView.class);

    viewPckLossTitle = view;

    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override

      public void doClick(View v) {

        target.onViewClicked(v);

      }

    }); 

    // The result header and bottom containers carry no listeners.
    target.mLlSpeedResultHeader = Utils.findRequiredViewAsType(source, R.id.ll_speed_result_header, "field 'mLlSpeedResultHeader'", LinearLayout.class);

    target.mLlSpeedResultBottom = Utils.findRequiredViewAsType(source, R.id.ll_speed_result_bottom, "field 'mLlSpeedResultBottom'", LinearLayout.class);

    // A second SpeedStartView. It shares a type with the dashboard, so the handler can only
    // separate the two by id, not by class.
    view = Utils.findRequiredView(source, R.id.dv_re_speedtest, "field 'mDvReSpeedtest' and method 'onViewClicked'");

    target.mDvReSpeedtest = Utils.castView(view, R.id.dv_re_speedtest, "field 'mDvReSpeedtest'", SpeedStartView.class);

    viewReSpeedtest = view;

    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override

      public void doClick(View v) {

        target.onViewClicked(v);

      }

    }); 

    // The bandwidth label and both ProgressView fields are display only.
    target.mTvBrandWidth = Utils.findRequiredViewAsType(source, R.id.tv_brand_width, "field 'mTvBrandWidth'", TextView.class);

    target.mPvMyNet = Utils.findRequiredViewAsType(source, R.id.pv_my_net, "field 'mPvMyNet'", ProgressView.class);

    target.mPvNodeList = Utils.findRequiredViewAsType(source, R.id.pv_node_list, "field 'mPvNodeList'", ProgressView.class);

    // The result header button routes to the shared handler like the others.
    view = Utils.findRequiredView(source, R.id.tv_result_header_btn, "field 'mTvResultHeaderBtn' and method 'onViewClicked'");

    target.mTvResultHeaderBtn = Utils.castView(view, R.id.tv_result_header_btn, "field 'mTvResultHeaderBtn'", TextView.class);

    viewResultHeaderBtn = view;

    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override

      public void doClick(View v) {

        target.onViewClicked(v);

      }

    }); 

    // Hint and analyzer title labels, bound without listeners.
    target.mTvBroadHint = Utils.findRequiredViewAsType(source, R.id.tv_broad_hint, "field 'mTvBroadHint'", TextView.class);

    target.mTvDetailAnalyzerTitle = Utils.findRequiredViewAsType(source, R.id.tv_detail_analyzer_title, "field 'mTvDetailAnalyzerTitle'", TextView.class);

    // The share image, diagnosis button and squatter button are three more click sources for the
    // same handler.
    view = Utils.findRequiredView(source, R.id.iv_speed_share, "field 'mIvSpeedShare' and method 'onViewClicked'");

    target.mIvSpeedShare = Utils.castView(view, R.id.iv_speed_share, "field 'mIvSpeedShare'", ImageView.class);

    viewSpeedShare = view;

    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override

      public void doClick(View v) {

        target.onViewClicked(v);

      }

    }); 

    view = Utils.findRequiredView(source, R.id.tv_net_diagnosis_btn, "field 'mTvNetDiagnosisBtn' and method 'onViewClicked'");

    target.mTvNetDiagnosisBtn = Utils.castView(view, R.id.tv_net_diagnosis_btn, "field 'mTvNetDiagnosisBtn'", TextView.class);

    viewNetDiagnosisBtn = view;

    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override

      public void doClick(View v) {

        target.onViewClicked(v);

      }

    }); 

    view = Utils.findRequiredView(source, R.id.tv_net_squatter_btn, "field 'mTvNetSquatterBtn' and method 'onViewClicked'");

    target.mTvNetSquatterBtn = Utils.castView(view, R.id.tv_net_squatter_btn, "field 'mTvNetSquatterBtn'", TextView.class);

    viewNetSquatterBtn = view;

    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override

      public void doClick(View v) {

        target.onViewClicked(v);

      }

    }); 

    // Server info, restart and node containers plus host and network type labels are display only.
    target.mLLBottomServerInfo = Utils.findRequiredViewAsType(source, R.id.ll_bottom_server_info, "field 'mLLBottomServerInfo'", LinearLayout.class);

    target.mLlReStartspeed = Utils.findRequiredViewAsType(source, R.id.ll_re_startspeed, "field 'mLlReStartspeed'", LinearLayout.class);

    target.mLlNode = Utils.findRequiredViewAsType(source, R.id.ll_node, "field 'mLlNode'", LinearLayout.class);

    target.tvHostIp = Utils.findRequiredViewAsType(source, R.id.tv_host_ip, "field 'tvHostIp'", TextView.class);

    target.tvNetType = Utils.findRequiredViewAsType(source, R.id.tv_net_type, "field 'tvNetType'", TextView.class);

    // The last clickable view; its saved reference is the last one cleared in unbind().
    view = Utils.findRequiredView(source, R.id.tv_change_node_btn, "field 'tvChangeNodeBtn' and method 'onViewClicked'");

    target.tvChangeNodeBtn = Utils.castView(view, R.id.tv_change_node_btn, "field 'tvChangeNodeBtn'", TextView.class);

    viewChangeNodeBtn = view;

    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override

      public void doClick(View v) {

        target.onViewClicked(v);

      }

    }); 

    // The two ping labels by download and upload are display only and close the binding.
    target.mTvDownloadPingValue = Utils.findRequiredViewAsType(source, R.id.tv_download_ping_value, "field 'mTvDownloadPingValue'", TextView.class);

    target.mTvUploadPingValue = Utils.findRequiredViewAsType(source, R.id.tv_upload_ping_value, "field 'mTvUploadPingValue'", TextView.class);

  }

  /**
   * CallSuper means a subclass that overrides this must still call it, or the fields and listeners
   * stay attached.
   */
  @Override

  @CallSuper

  public void unbind() {

    // A local copy keeps the activity reachable after the field is cleared below.
    SpeedTestActivity target = this.target;

    // A second call finds the field already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Cleared before any other step, so the binder is marked as released even if a later step
    // throws.
    this.target = null;



    // Nulling each field drops the activity's references to the views. Code in the activity that
    // reads these fields afterwards sees null.
    target.mIvLogo = null;

    target.mIvSpeedUnitSet = null;

    target.mDvDashboard = null;

    target.mDvSpeedTest = null;

    target.mTvDownloadRateTitle = null;

    target.mTvDownloadRateValue = null;

    target.mLlDownloadRate = null;

    target.mDvSpeedGraphicalDownload = null;

    target.mTvUploadRateTitle = null;

    target.mTvUploadRateValue = null;

    target.mLlUploadRate = null;

    target.mDvSpeedGraphicalUpload = null;

    target.tvDownCount = null;

    target.tvUpCount = null;

    target.mTvPingValue = null;

    target.mTvJitterValue = null;

    target.mTvPckLossValue = null;

    target.mFlViewMainHeader = null;

    target.mViewMainHeader = null;

    target.mIvMyNet = null;

    target.mTvMyNetName = null;

    target.mLlMyNet = null;

    target.mIvNodeList = null;

    target.mTvNodeListSelected = null;

    target.mIvNodePic = null;

    target.mTvSpeedpoint = null;

    target.mLlTestNode = null;

    target.mLlStartMain = null;

    target.speedWaveLine = null;

    target.mTvPingTitle = null;

    target.mTvJitterTitle = null;

    target.mTvPckLossTitle = null;

    target.mLlSpeedResultHeader = null;

    target.mLlSpeedResultBottom = null;

    target.mDvReSpeedtest = null;

    target.mTvBrandWidth = null;

    target.mPvMyNet = null;

    target.mPvNodeList = null;

    target.mTvResultHeaderBtn = null;

    target.mTvBroadHint = null;

    target.mTvDetailAnalyzerTitle = null;

    target.mIvSpeedShare = null;

    target.mTvNetDiagnosisBtn = null;

    target.mTvNetSquatterBtn = null;

    target.mLLBottomServerInfo = null;

    target.mLlReStartspeed = null;

    target.mLlNode = null;

    target.tvHostIp = null;

    target.tvNetType = null;

    target.tvChangeNodeBtn = null;

    target.mTvDownloadPingValue = null;

    target.mTvUploadPingValue = null;



    // Removing the listener drops the anonymous listener, which holds the activity, so a late
    // click can no longer call onViewClicked on a released screen. This step relies on the saved
    // view, because the matching activity field is already null.
    viewSpeedUnitSet.setOnClickListener(null);

    // Each saved view is nulled right after its listener is removed, so the binder holds no views
    // once unbind() returns.
    viewSpeedUnitSet = null;

    viewDashboard.setOnClickListener(null);

    viewDashboard = null;

    viewDownloadRateTitle.setOnClickListener(null);

    viewDownloadRateTitle = null;

    viewDownloadRateValue.setOnClickListener(null);

    viewDownloadRateValue = null;

    viewDownloadRate.setOnClickListener(null);

    viewDownloadRate = null;

    viewUploadRateTitle.setOnClickListener(null);

    viewUploadRateTitle = null;

    viewUploadRateValue.setOnClickListener(null);

    viewUploadRateValue = null;

    viewUploadRate.setOnClickListener(null);

    viewUploadRate = null;

    // The value and title views of ping, jitter and loss are released in the same order they were
    // bound.
    viewPingValue.setOnClickListener(null);

    viewPingValue = null;

    viewJitterValue.setOnClickListener(null);

    viewJitterValue = null;

    viewPckLossValue.setOnClickListener(null);

    viewPckLossValue = null;

    viewMyNet.setOnClickListener(null);

    viewMyNet = null;

    viewNodeList.setOnClickListener(null);

    viewNodeList = null;

    viewNodeListSelected.setOnClickListener(null);

    viewNodeListSelected = null;

    viewNodePic.setOnClickListener(null);

    viewNodePic = null;

    viewSpeedpoint.setOnClickListener(null);

    viewSpeedpoint = null;

    viewPingTitle.setOnClickListener(null);

    viewPingTitle = null;

    viewJitterTitle.setOnClickListener(null);

    viewJitterTitle = null;

    viewPckLossTitle.setOnClickListener(null);

    viewPckLossTitle = null;

    // The restart view is released like the dashboard; both SpeedStartView instances lose their
    // listeners.
    viewReSpeedtest.setOnClickListener(null);

    viewReSpeedtest = null;

    viewResultHeaderBtn.setOnClickListener(null);

    viewResultHeaderBtn = null;

    viewSpeedShare.setOnClickListener(null);

    viewSpeedShare = null;

    viewNetDiagnosisBtn.setOnClickListener(null);

    viewNetDiagnosisBtn = null;

    viewNetSquatterBtn.setOnClickListener(null);

    viewNetSquatterBtn = null;

    // The last listener is removed here; after this no view is left holding a listener from this
    // binding.
    viewChangeNodeBtn.setOnClickListener(null);

    viewChangeNodeBtn = null;

  }

}
