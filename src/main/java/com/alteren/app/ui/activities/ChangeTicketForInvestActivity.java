/*
 * Lets the user pick one coupon for an investment from a list passed in by the caller, and hands
 * the chosen item back as the activity result. initData reads the ticket list, the current ticket
 * id, the investment amount and the term from the intent. It reorders the list so the current
 * ticket sits first, then binds the adapter. Row clicks accept only tickets whose minimum amount
 * and term the investment meets, and they update the shared selectedTicket and the selection
 * flags. The select button returns selectedTicket under CHANGE_TICKET_ITEM_KEY with RESULT_OK,
 * while the title back button just finishes.
 */
package com.alteren.app.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.alteren.app.R;
import com.alteren.app.logic.model.TicketListData;
import com.alteren.app.logic.network.http.model.vo.AlterenTicketsItem;
import com.alteren.app.module.common.activities.BaseActivity;
import com.alteren.app.module.common.util.LogManager;
import com.alteren.app.ui.adapters.TicketListAdapter2;
import com.alteren.app.ui.util.ViewUtils;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortazo.app.utils.click.OnClickAvoidForceListener;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.LinkedList;
import java.util.List;

/**
 * 更换优惠券
 */
@NBSInstrumented
public class ChangeTicketForInvestActivity extends BaseActivity implements
		TraceFieldInterface {

	/**
	 * Result extra key under which the chosen AlterenTicketsItem is returned to the caller.
	 */
	public static final String CHANGE_TICKET_ITEM_KEY = "changeTicketItem";

	private PullToRefreshListView ticketListView;
	/** 可使用的红包列表 */
	private TicketListAdapter2 ticketAdapter;
	private TicketListData ticketListData;
	/** 选择 */
	private Button selectButton;
	/**
	 * Investment amount and term read from the intent, defaulting to 0; a ticket is usable only
	 * when its minimum amount and minimum term do not exceed these.
	 */
	private float investAmount;
	private int investTerm;
	private String ticketId;
	
	/** 当前选中的项**/
	private AlterenTicketsItem selectedTicket;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_change_ticket_for_invest;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		ticketListView = (PullToRefreshListView) findViewById(R.id.pl_tickets_for_invest);
		selectButton = (Button) findViewById(R.id.btn_ticket_select);
	}

	@Override
	protected void initListeners(Bundle savedInstanceState) {
		// 选择优惠券
		selectButton.setOnClickListener(confirmClickListener);
		// item 项目单击事件
		ticketListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				NBSEventTraceEngine.onItemClickEnter(view, position, this);
				// 如果用券金额大于可使用金额则直接返回
				if (investAmount < ticketListData.getList().get(position - 1)
						.getMinAmount()
						|| investTerm < ticketListData.getList()
								.get(position - 1).getMinTerm()) {
					NBSEventTraceEngine.onItemClickExit();
					return;
				}
				ticketId = ticketListData.getList().get(position - 1).getTicketId();
				// 选择这项的时候记录被这个选择的项目
				selectedTicket  = ticketListData.getList().get(position - 1);
				selectButton.setEnabled(true);
				// Only the clicked item keeps the selected flag, so the adapter redraws a single
				// highlight.
				for (int i = 0; i < ticketListData.getList().size(); i++) {
					boolean selectState = (position - 1) == i ? true : false;
					ticketListData.getList().get(i).setSelected(selectState);
				}
				ticketAdapter.notifyDataSetChanged();
				NBSEventTraceEngine.onItemClickExit();
			}
		});
	}

	@Override
	protected void initData(Bundle savedInstanceState) {

		initTitleBar();

		setTitleText(getString(R.string.title_invest_change_ticket_for_invest));
		// 可使用红包等信息传递
		ticketId = getIntent().getStringExtra("ticketId");
		ticketListData = (TicketListData) getIntent().getSerializableExtra(
				"ticketDatas");
		investAmount = getIntent().getFloatExtra("investAmount", 0);
		investTerm = getIntent().getIntExtra("investTerm", 0);

		// Reordering runs only with a non-empty list and a known current ticket id; otherwise the
		// list is shown as passed, possibly null.
		if (ticketListData != null && ticketListData.getList() != null
				&& ticketListData.getList().size() >= 1 && ticketId != null) {
			selectInitialTicket();
		}

		ticketAdapter = new TicketListAdapter2(this, ticketListData == null ? null : ticketListData.getList(),
				ticketId, investAmount, investTerm);
		ticketListView.setAdapter(ticketAdapter);
		loadData(new Object[0]);
	}

	/**
	 * Rotates the list so the first usable ticket leads, then moves the ticket matching ticketId
	 * to the front and selects the head. For [A,B,C,D] with C as the first usable ticket, rotation
	 * gives [C,D,A,B]; if D matches, the result is [D,C,A,B].
	 */
	private void selectInitialTicket() {
		// 我们使列表排列按照选用优惠券和可使用优惠券排在最前面

		List<AlterenTicketsItem> tickets = ticketListData.getList();
		// Stays 0 when the head is usable or no ticket is usable, leaving the order unchanged in
		// both cases.
		int canUseTicketIndex = 0;
		for (int i = 0; i < ticketListData.getList().size(); i++) {
			if (ticketListData.getList().get(i).getMinAmount() <= investAmount
					&& ticketListData.getList().get(i).getMinTerm() <= investTerm) {
				canUseTicketIndex = i;
				break;
			}
		}

		if (canUseTicketIndex != 0) {
			tickets = new LinkedList<AlterenTicketsItem>();
			tickets.addAll(ticketListData.getList().subList(canUseTicketIndex,
					ticketListData.getList().size()));
			tickets.addAll(ticketListData.getList().subList(0,
					canUseTicketIndex));
			ticketListData.setList(tickets);
		}

		// 把选用的放在最前面
		int selectedTicketIndex = 0;
		// There is no break, so the last case-insensitive match wins; with no match the index
		// stays 0 and the current head is selected.
		for (int i = 0; i < ticketListData.getList().size(); i++) {
			if (ticketListData.getList().get(i).getTicketId()
					.equalsIgnoreCase(ticketId)) {
				selectedTicketIndex = i;
			}
		}

		if (selectedTicketIndex != 0) {
			tickets = new LinkedList<AlterenTicketsItem>();
			tickets.add(ticketListData.getList().get(selectedTicketIndex));
			tickets.addAll(ticketListData.getList()
					.subList(0, selectedTicketIndex));
			if (selectedTicketIndex != ticketListData.getList().size() - 1) {
				tickets.addAll(ticketListData.getList().subList(
						selectedTicketIndex + 1,
						ticketListData.getList().size()));
			}

			// Clears flags from the matched index onward in the old order, before the new list
			// replaces it; items before that index keep their flags.
			for (int i = selectedTicketIndex; i < ticketListData.getList()
					.size(); i++) {
				ticketListData.getList().get(i).setSelected(false);
			}
			ticketListData.setList(tickets);
		}
		// 更新选中的ticket
		selectedTicket  = ticketListData.getList().get(0);
		selectedTicket.setSelected(true);
		if(selectedTicket!=null){
			selectButton.setEnabled(true);
		}
	}

	@Override
	protected void onBeforeInit() {
	}

	@Override
	protected void onAfterInit() {
	}

	/** 确定按钮监听 */
	private OnClickAvoidForceListener confirmClickListener = new OnClickAvoidForceListener() {
		@Override
		public void onClickAvoidForce(View v) {
			switch (v.getId()) {
			// Sends back the ticket last set by the initial selection or by a row click.
			case R.id.btn_ticket_select:
				Intent intent = new Intent();
				intent.putExtra(CHANGE_TICKET_ITEM_KEY, selectedTicket);
				setResult(Activity.RESULT_OK, intent);
				ChangeTicketForInvestActivity.this.finish();
				break;
			}
		}
	};

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		switch (view.getId()) {
		// The title back button logs the view description and closes without setting a result.
		case R.id.ibtn_title_back_1:
			LogManager.logError(getClass().getName(),
					ViewUtils.getViewDescription(view));
			finish();
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Tracing starts after super.onCreate; the other lifecycle overrides report each event to
		// the tracing agent before calling super.
		super.onCreate(savedInstanceState);
		NBSTraceEngine.startTracing(getClass().getName());
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
		super.onPostCreate(savedInstanceState);
	}

	@Override
	public void onPostResume() {
		NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
		super.onPostResume();
	}

	@Override
	public void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
		super.onStart();
	}

	@Override
	public void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
		super.onStop();
	}
	
}
