/*
 * Shows a list of test servers handed in through the starting intent and returns the one the user
 * picks as the activity result. initViews reads the server list and the caller's location, writes
 * each server's distance from that location, copies the servers into nodeList and attaches a
 * NodeListAdapter with load-more turned off. A tapped row or the auto-select button goes through
 * selectNode, which sets RESULT_OK with the node under EXTRA_SELECT_NODE and finishes. Presenter
 * callbacks can later replace or extend nodeList and refresh the adapter.
 */
package cn.obvetro.speedtest_tv.main.speedtest.testnode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.app.common.util.ListUtils;
import base.app.common.util.analytics.Analytics;
import common.base.core.utils.geo.DistanceUtils;
import base.app.common.util.log.ErrorLogger;

import butterknife.BindView;
import butterknife.OnClick;

import cn.juqing.cesuwang_tv.R;
import cn.obvetro.recyclerview_tool.adapter.BaseRecyclerAdapter;
import cn.obvetro.speedtest_tv.base.BaseActivity;
import cn.obvetro.speedtest_tv.bean.LocationInfoBean;
import cn.obvetro.speedtest_tv.bean.ServerListData;
import cn.obvetro.speedtest_tv.bean.ServerListsBean;
import cn.obvetro.speedtest_tv.model.speedtest.rate.ServerRateHelper;
import cn.obvetro.speedtest_tv.widget.dialog.HintDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class ChangeTestNodeActivity extends BaseActivity<ChangeTestNodePresenter> implements
		ChangeTestNodeContract.ChangeTestNodeView, NodeListAdapter.OnNodeClickListener,
		BaseRecyclerAdapter.OnLoadMoreListener {
	public static final String TAG = "ChangeTestNodeActivity";
	/**
	 * Intent extra keys: the first two are read in initViews, and the last carries the chosen node
	 * back on the result intent.
	 */
	public static final String EXTRA_SERVER_LIST = "SERVER_LIST";
	public static final String EXTRA_LOCATION_INFO = "LOCATION_INFO";
	public static final String EXTRA_SELECT_NODE = "SELECT_NODE";

	@BindView(R.id.iv_back)
	ImageView ivBack;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.tb_toolbar)
	Toolbar tbToolbar;
	@BindView(R.id.ll_toolbar)
	LinearLayout llToolbar;
	@BindView(R.id.et_node_name)
	EditText etNodeName;
	@BindView(R.id.iv_search)
	ImageView ivSearch;
	@BindView(R.id.tv_auto_select)
	TextView tvAutoSelect;
	@BindView(R.id.rv_node_list)
	RecyclerView rvNodeList;
	@BindView(R.id.iv_empty)
	ImageView ivEmpty;
	@BindView(R.id.ll_empty)
	LinearLayout llEmpty;
	@BindView(R.id.iv_right_btn)
	ImageView ivRightBtn;
	@BindView(R.id.tv_empty_hint)
	TextView tvEmptyHint;
	@BindView(R.id.tv_restart)
	TextView tvRestart;
	@BindView(R.id.tv_net_type)
	TextView tvNetType;
	/**
	 * Rows given to the adapter at construction; it starts as a copy of serverList, and the
	 * presenter callbacks clear or extend it before calling notifyDataChanged.
	 */
	private ArrayList<ServerListsBean> nodeList;
	private NodeListAdapter adapter;
	/**
	 * Servers exactly as received from the intent; auto-select ranks this list, not nodeList.
	 */
	private ArrayList<ServerListsBean> serverList;
	private LocationInfoBean locationInfo;
	/**
	 * Page number checked by onServerListLoaded: 1 or less replaces the rows, and higher values
	 * append to them.
	 */
	private int pageIndex = 0;
	/**
	 * Set by showLoading2, which returns early if it is already set, and cleared by hideLoading2
	 * or by any server-list reply.
	 */
	private boolean loading = false;

	/**
	 * Writes into each bean its distance from loc, computed from the location's and the node's
	 * latitude and longitude; the adapter later prints this value with a km suffix. A null list or
	 * null location leaves the beans untouched.
	 */
	private void calculateDistances(List<ServerListsBean> nodeList, LocationInfoBean loc) {
		if (nodeList == null || loc == null) return;
		for (int i = 0; i < nodeList.size(); i++) {
			ServerListsBean node = nodeList.get(i);
			double distance = DistanceUtils.getDistance(loc.getLat(), loc.getLon(), node.getLat(), node.getLon());
			node.setDistance(distance);
		}
	}

	/**
	 * Hands the node back to the caller on the result intent with RESULT_OK and closes the screen.
	 */
	private void selectNode(ServerListsBean serverListsBean) {
		Intent intent = new Intent();
		intent.putExtra(EXTRA_SELECT_NODE, serverListsBean);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	@Override
	public void hideLoading2() {
		loading = false;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_change_test_node;
	}

	@Override
	protected void injectComponent() {
		subscribeUserEvents().inject(this);
	}

	@Override
	protected void initViews() {
		Intent intent = getIntent();
		serverList = intent.getParcelableArrayListExtra(EXTRA_SERVER_LIST);
		locationInfo = intent.getParcelableExtra(EXTRA_LOCATION_INFO);
		// Without a location or at least one server there is nothing to show, so the screen closes
		// at once; past this check, later code, auto-select included, can rely on a non-empty
		// serverList.
		if (locationInfo == null || ListUtils.isEmpty(serverList)) {
			finish();
			return;
		}
		// Page 1 makes a later onServerListLoaded replace the rows instead of appending to them.
		pageIndex = 1;
		// Distances are written into the same bean objects that nodeList receives next, so the
		// rows can display them.
		calculateDistances(serverList, locationInfo);
		tvNetType.setVisibility(View.GONE);
		nodeList = new ArrayList<>();
		nodeList.addAll(serverList);
		adapter = new NodeListAdapter(activity, nodeList);
		adapter.setItemClickListener(this);
		rvNodeList.setLayoutManager(new LinearLayoutManager(activity));
		rvNodeList.setAdapter(adapter);
		// The whole list arrives through the intent, so paging stays off.
		adapter.setLoadMoreEnabled(false);

		adapter.setOnLoadMoreListener(this);
		adapter.notifyDataChanged();

		llEmpty.setVisibility(View.GONE);
		rvNodeList.setVisibility(View.VISIBLE);

		ErrorLogger.log("mLocationInfoBean==" + locationInfo);
		Analytics.getInstance().onEvent("PageView", "ChangeTestNodeActivity");
	}

	@Override
	public void onServerListFailed(ServerListData data) {
	}

	@Override
	public void onNodesLoaded(List<ServerListsBean> nodes) {
		nodeList.clear();
		nodeList.addAll(nodes);
		adapter.notifyDataChanged();
	}

	@Override
	public void showLoading2() {
		if (loading) return;
		loading = true;
	}

	@Override
	public Context getActivityContext() {
		return activity;
	}

	@OnClick(R.id.iv_back)
	public void onBackViewClick() {
		finish();
	}

	@OnClick({R.id.iv_right_btn, R.id.iv_search, R.id.tv_auto_select})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_right_btn:
				HintDialogFragment dialogFragment = new HintDialogFragment.HintDialogFragmentBuilder()
						.setTitle(getString(cn.obvetro.lib_res.R.string.txt_what_is_test_node))
						.setMessage(getString(cn.obvetro.lib_res.R.string.txt_explanation_test_node))
						.build();
				dialogFragment.showDialog(getSupportFragmentManager(), "hint_dialog");
				break;
			case R.id.iv_search:
				if (TextUtils.isEmpty(etNodeName.getText().toString())) {
					return;
				}
				break;
			case R.id.tv_auto_select: {
				// Takes the first bean of the list that ServerRateHelper.sortByRate returns for
				// serverList and hands it back as the selection.
				List<ServerListsBean> serverListsBeanList = ServerRateHelper.sortByRate(serverList);
				ServerListsBean serverListsBean = serverListsBeanList.get(0);
				selectNode(serverListsBean);
			}
			break;
		}
	}

	@Override
	public void onServerListLoaded(ServerListData data) {
		loading = false;
		// Null or empty data marks the adapter as having no more data and leaves the current rows
		// as they are.
		if (data == null || ListUtils.isEmpty(data.getData())) {
			adapter.setNoMoreData(true);
			return;
		}
		if (pageIndex <= 1) {
			nodeList.clear();
			nodeList.addAll(data.getData());
		} else {
			nodeList.addAll(data.getData());
		}
		adapter.notifyDataChanged();
	}

	@Override
	public void onNodeClick(ServerListsBean node, View v) {
		selectNode(node);
	}

	@Override
	public void onLoadMore() {
	}
}
