/*
 * Shows a paged list of books for one category, using the title, category and type passed in the
 * fragment arguments. Pull-to-refresh resets to page 1, and load-more moves to the next page. Each
 * request asks the presenter for offset (page - 1) * 20. Results come back through showData, which
 * replaces the list after a refresh and appends to it otherwise. Tapping a book opens
 * BookDetailV2Activity with that book's novel extra.
 */
package com.torratix.xiaoshuo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.adapter.RankBookAdapter;
import com.torratix.xiaoshuo.activity.BookDetailV2Activity;
import com.torratix.xiaoshuo.base.BaseFragment;
import com.torratix.xiaoshuo.bean.Book;
import com.torratix.xiaoshuo.present.type.TypeInfoPresenterV2;
import com.torratix.xiaoshuo.present.type.TypeInfoViewV2;

import java.util.ArrayList;
import java.util.List;

public class TypeFragment extends BaseFragment implements OnLoadMoreListener,
       OnRefreshListener,TypeInfoViewV2{


   @BindView(R.id.swipeToLoadLayout)
   SwipeToLoadLayout swipeToLoadLayout;
   @BindView(R.id.swipe_target)
   ListView swipe_target;

   String title;
   String category;
   String type;

   int page = 1;

   TypeInfoPresenterV2 presenter;
	RankBookAdapter adapter;

	List<Book> books = new ArrayList<>();



	@Override
	protected int getLayoutId() {
		return R.layout.fragment_total;
	}


	@Override
	protected void onInitView(Bundle savedInstanceState) {

		presenter = new TypeInfoPresenterV2(this);

		// Arguments must have been set; a missing key just leaves its field null for every
		// request.
		Bundle args = getArguments();
		category = args.getString("category");
		title = args.getString("title");
		type = args.getString("type");
		adapter = new RankBookAdapter(getActivity(),books);
		swipe_target.setAdapter(adapter);
	}

	@Override
	protected void onEvent() {
		swipeToLoadLayout.setOnRefreshListener(this);
		swipeToLoadLayout.setOnLoadMoreListener(this);
		swipeToLoadLayout.setLoadMoreEnabled(true);

		swipe_target.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Book book = adapter.getItem(position);
				Intent intent = new Intent(getActivity(), BookDetailV2Activity.class);
				intent.putExtra("novel", book.novel);
				startActivity(intent);
			}
		});
	}

	@Override
	protected void processLogic() {
		// Starting in the refreshing state makes the first batch of results replace the list
		// rather than append to it.
		swipeToLoadLayout.setRefreshing(true);
	}

	@Override
	public void onRefresh() {
		swipeToLoadLayout.setRefreshing(true);
		page = 1;
		// Page 1 maps to offset 0; page 3 would map to offset 40.
		presenter.getData(title, category, type, (page - 1) * 20);
	}

	@Override
	public void onLoadMore() {
		swipeToLoadLayout.setLoadingMore(true);
		// The page is advanced before the request and never rolled back.
		page++;
		presenter.getData(title, category, type, (page - 1) * 20);
	}


	@Override
	public void showData(final List<Book> datas) {
		if (isDetached()){
			return;
		}
		// The view field is null once the bindings are cleared, so late results are dropped.
		if (swipeToLoadLayout ==null){
			return;
		}


		// The update runs through the layout's message queue on the UI thread, whatever thread the
		// presenter reports from.
		swipeToLoadLayout.post(new Runnable() {
			@Override
			public void run() {

				// The layout's refreshing flag decides whether the new batch replaces the list or
				// is appended to it, and that state is ended here.
				if (swipeToLoadLayout.isRefreshing()) {
					swipeToLoadLayout.setRefreshing(false);
					books.clear();
					books.addAll(datas);
				} else {
					swipeToLoadLayout.setLoadingMore(false);
					books.addAll(datas);
				}

				adapter.notifyDataSetChanged();
			}
		});
	}
}
