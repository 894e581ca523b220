/*
 * Runs a search screen that shows shuffled hot keyword tags, a saved search history, and a
 * suggestion popup that follows what the user types. The presenter supplies hot tags through
 * showHotSearch and suggestions through queryKeyWord. Typing schedules a keyword query on the
 * handler once input pauses for 200 ms. Every way of picking a keyword (history row, hot tag,
 * suggestion, search button, keyboard search action) ends in search(), which saves the history and
 * then opens SearchEngineActivity. The presenter, the suggestion popup and historyAdapter must
 * exist before the listeners and callbacks that use them fire.
 */
package com.torratix.xiaoshuo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.ListPopupWindow;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.hss01248.net.util.KeyboardUtils;
import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.adapter.AutoCompleteAdapter;
import com.torratix.xiaoshuo.adapter.SearchHistoryAdapter;
import com.torratix.xiaoshuo.activity.SearchEngineActivity;
import com.torratix.xiaoshuo.base.BaseFragment;
import com.torratix.xiaoshuo.manager.AdShownStore;
import com.torratix.xiaoshuo.util.DensityUtils;
import com.torratix.xiaoshuo.util.ToastUtils;
import com.torratix.xiaoshuo.present.search.SearchPresentV2;
import com.torratix.xiaoshuo.present.search.SearchViewV2;
import com.torratix.xiaoshuo.view.FlowLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class SearchFragment extends BaseFragment implements
		View.OnClickListener,SearchViewV2 {

	private SearchPresentV2 presenter;
	@BindView(R.id.ll_search)
	LinearLayout ll_search;
	@BindView(R.id.ll_search_bg)
	LinearLayout ll_search_bg;

	@BindView(R.id.et_keyword)
	EditText et_keyword;
	@BindView(R.id.tv_search)
	TextView tv_search;
	@BindView(R.id.fl_hot)
	FlowLayout fl_hot;
	@BindView(R.id.lv_local)
	ListView lv_local;
	@BindView(R.id.tv_change)
	TextView tv_change;
	@BindView(R.id.ll_clear)
	LinearLayout ll_clear;
	@BindView(R.id.ll_bg)
	LinearLayout ll_bg;
	@BindView(R.id.tv_search_1)
	TextView tv_search_1;


	AutoCompleteAdapter suggestionAdapter;

	SearchHistoryAdapter historyAdapter;
	private ListPopupWindow suggestPopup;

	private List<String> historyList = new ArrayList<>();
	private List<String> suggestionList = new ArrayList<>();

	// Queries suggestions for the current keyword once typing pauses
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Message 0 is the only kind sent, by the text watcher below.
			switch (msg.what) {
				case 0:
					presenter.queryKeyWord(et_keyword.getText().toString());
					break;
			}
		}
	};


	@Override
	protected int getLayoutId() {
		return R.layout.fragment_search;
	}

	@Override
	protected void onInitView(Bundle savedInstanceState) {

		presenter = new SearchPresentV2(this);

		et_keyword.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

		int dpHor = DensityUtils.dp(8);
		fl_hot.setHorizontalSpacing(dpHor);
		fl_hot.setVerticalSpacing(dpHor);

		initSuggestPopup();
	}


	@Override
	protected void onEvent() {
		ll_search.setOnClickListener(this);
		ll_bg.setOnClickListener(this);
		tv_change.setOnClickListener(this);
		ll_clear.setOnClickListener(this);

		lv_local.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String title = historyAdapter.getItem(position);
				search(title);
			}
		});

		et_keyword.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// An empty field schedules nothing, so deleting all text leaves the last
				// suggestions in place.
				if (s.length() > 0) {
					// Dropping the pending message restarts the 200 ms wait on each edit: three
					// keystrokes 100 ms apart give one query, 200 ms after the last.
					handler.removeMessages(0);
					handler.sendEmptyMessageDelayed(0, 200);
				}
			}
		});

		tv_search_1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the emptiness check trims; the untrimmed text is what gets searched and
				// saved to history.
				if (et_keyword.getText().toString().trim().length() > 0) {
					search(et_keyword.getText().toString());
				} else {
					ToastUtils.show("请输入搜索内容");
				}
			}
		});

		et_keyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					if (et_keyword.getText().toString().trim().length() > 0) {
						search(et_keyword.getText().toString());
					} else {
						ToastUtils.show("请输入搜索内容");
					}
					// The search action is consumed even when the field is blank, so only the
					// toast appears.
					return true;
				}
				return false;
			}
		});
	}

	@Override
	protected void processLogic() {
		presenter.showHotSearch();
		// When the store has no history, the empty list from the field initializer backs the
		// adapter.
		if (AdShownStore.getInstance().getHistory() != null) {
			historyList = AdShownStore.getInstance().getHistory();
		}

		historyAdapter = new SearchHistoryAdapter(getActivity(), historyList);
		lv_local.setAdapter(historyAdapter);
	}

	// Moves the keyword to the top of the history, keeping at most 20 entries
	private void saveHistory(String title) {


		// Every existing copy of the keyword is removed before it is put at index 0, so history
		// holds no duplicates and the newest search is first.
		List<String> histories = AdShownStore.getInstance().getHistory();
		if (histories == null) {
			histories = new ArrayList<>();
			histories.add(title);
		} else {
			Iterator<String> sIterator = histories.iterator();
			while (sIterator.hasNext()) {
				String item = sIterator.next();
				if (TextUtils.equals(title, item)) {
					sIterator.remove();
				}
			}
			histories.add(0, title);
		}

		int length = histories.size();
		// Removal runs from the end so earlier indices stay valid; with 21 entries only index 20
		// is removed.
		if (length > 20) {
			int position = length - 1;
			for (int i = position; i >= 20; i--) {
				histories.remove(i);
			}
		}
		// The list is written back to the store before refreshHistory reads it again, so the view
		// shows what was stored.
		AdShownStore.getInstance().setHistory(histories);
		refreshHistory();
	}

	private void refreshHistory() {

		List<String> historyListNew = AdShownStore.getInstance().getHistory();

		// The adapter is cleared first, so a null or empty stored history leaves the list empty,
		// as after ll_clear.
		historyAdapter.clear();

		if (historyListNew != null && historyListNew.size() > 0) {
			historyAdapter.addAll(historyListNew);
		}
		historyAdapter.notifyDataSetChanged();

	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_search:
			case R.id.ll_bg:
				// Sliding by the negative left offset moves the bar to the screen's left edge. A
				// bar at left 0 gives toX 0, which also takes the open-input branch in
				// onAnimationEnd.
				slideSearchBar(-ll_search.getLeft());
				break;
			case R.id.tv_change:
				presenter.showHotSearch();
				break;
			case R.id.ll_clear:
				AdShownStore.getInstance().clearHistory();
				refreshHistory();
				break;
		}
	}

	/**
	 * A positive toX hides the search background when the slide ends. Zero or negative clears and
	 * focuses the input, shows the background and opens the keyboard. setFillAfter keeps the bar
	 * at its end position after the 500 ms slide.
	 */
	public void slideSearchBar(final float toX) {
		TranslateAnimation animation = new TranslateAnimation(0, toX, 0, 0);
		animation.setDuration(500);
		animation.setFillAfter(true);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				if (toX > 0) {
					ll_search_bg.setVisibility(View.GONE);
				} else {
					et_keyword.setText("");
					et_keyword.setSelection(0);
					et_keyword.requestFocus();
					ll_search_bg.setVisibility(View.VISIBLE);
					KeyboardUtils.showSoftInput(getActivity());
				}
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});

		ll_search.startAnimation(animation);
	}

	public void bindHotTag(final TextView textView, final String title) {
		textView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The tag's displayed text is read when it is tapped, and that text is the keyword
				// searched.
				search(textView.getText().toString());
			}
		});
	}

	int randomColor() {
		// An empty customizedColors array would make nextInt(0) throw IllegalArgumentException.
		int[] colorsArray = getResources().getIntArray(R.array.customizedColors);

		Random random = new Random();
		//随机输出颜色数组的数组下标
		int randomColor = colorsArray[random.nextInt(colorsArray.length)];

		return randomColor;
	}



	@Override
	public void onDestroy() {
		super.onDestroy();
		// A keyword query still waiting for its pause would otherwise run on the null presenter.
		handler.removeMessages(0);
		presenter =null;

	}

	@Override
	public void showHotSearch(List<String> datas) {
		if (isDetached()){
			return;
		}

		// Old tags are removed so that each refresh from tv_change replaces the set instead of
		// adding to it.
		if (fl_hot.getChildCount() > 0) {
			fl_hot.removeAllViews();
		}

		// The shuffle reorders the caller's list in place, so each batch shows a different random
		// subset.
		Collections.shuffle(datas);

		// At most nine tags are shown: 15 results give 9 tags, 4 give 4.
		int size = Math.min(datas.size(), 9);
		for (int i = 0; i < size; i++) {
			String title = datas.get(i);
			TextView textView = new TextView(getActivity());
			textView.setText(title);
			int dpHorPd = DensityUtils.dp(15);
			int dpVerPd = DensityUtils.dp(5);
			textView.setPadding(dpHorPd, dpVerPd,
					dpHorPd, dpVerPd);
			textView.setTextColor(randomColor());
			textView.setBackgroundResource(R.drawable.hot_shape);

			bindHotTag(textView, title);
			fl_hot.addView(textView);
		}
	}

	@Override
	public void nodata() {

	}

	@Override
	public void queryKeyWord(List<String> datas) {
		if (isDetached()){
			return;
		}

		// suggestionList is the list handed to the adapter in initSuggestPopup, so it is refilled
		// in place rather than replaced.
		suggestionList.clear();
		suggestionList.addAll(datas);
		suggestionAdapter.notifyDataSetChanged();

		// The popup is shown only if hidden, so later results just refresh the visible list.
		if (!suggestPopup.isShowing()) {
			suggestPopup.show();
		}

	}

	private void search(String title) {
		// History is saved before the activity starts, so the list is already updated when the
		// user comes back.
		saveHistory(title);

		Intent intent = new Intent(getActivity(), SearchEngineActivity.class);
		intent.putExtra("title", title);
		startActivity(intent);
	}


	private void initSuggestPopup() {

		suggestionAdapter = new AutoCompleteAdapter(getActivity(), suggestionList);
		suggestPopup = new ListPopupWindow(getActivity());
		suggestPopup.setAdapter(suggestionAdapter);
		suggestPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		suggestPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Anchoring to ll_search_bg places the popup under the search input area.
		suggestPopup.setAnchorView(ll_search_bg);
		suggestPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The popup and keyboard are closed before search() opens the next screen.
				suggestPopup.dismiss();
				KeyboardUtils.hideSoftInput(getActivity());
				String title = suggestionAdapter.getItem(position);
				search(title);
			}
		});

	}

}
