/*
 * Shows a searchable city picker: readCities loads the raw city list once, and the Poplulate task
 * sorts a list of cities and builds flat display rows with a one-letter header row before each
 * group. The header row indices feed PinnedHeaderAdapter and IndexBarView. Each text change runs
 * ListFilter, which narrows the full list by name prefix and starts a new Poplulate. That run
 * swaps the row lists on the fragment and installs a fresh adapter, index bar and preview view
 * through setListAdaptor.
 */
package com.atm.dl.realtor.view.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.atm.dl.realtor.R;
import com.atm.dl.realtor.model.CityModel;
import com.atm.dl.realtor.view.other.city.CityData;
import com.atm.dl.realtor.view.other.city.view.IPinnedHeader;
import com.atm.dl.realtor.view.other.city.view.IndexBarView;
import com.atm.dl.realtor.view.other.city.view.PinnedHeaderListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;

/**
 * Also receives start and end callbacks from the index bar, which it uses to show and hide the
 * letter preview over the list.
 */
public class CityFragment extends AtmBaseFragment<CityModel>
        implements IndexBarView.onCompleteSearch, IndexBarView.onStartSearch {

    /**
     * Display rows of the latest finished build, mixing header letters and city names. It is
     * replaced as a whole by each Poplulate run and handed by reference to the adapter and the
     * index bar.
     */
    private ArrayList<String> mListItems;
    /**
     * Indices into mListItems where header rows sit, in ascending order. For rows [B, Beijing,
     * Baoding, C, Chengdu] it holds [0, 3].
     */
    private ArrayList<Integer> mListSectionPos;
    private PinnedHeaderAdapter mAdaptor;
    private PinnedHeaderListView mListView;
    /**
     * The full city list, read once and never reassigned. ListFilter always filters from this
     * list, and an empty query returns this same list.
     */
    private List<CityData> mItems;
    private EditText mSearchView;
    private LinearLayout mEmptyView;
    private ProgressBar mLoadingView;

    /**
     * Preview view from the last setListAdaptor call, kept so onStartSearch can put it back after
     * onCompleteSearch removed it.
     */
    private View previewTextView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_city, null);
        mSearchView = (EditText) view.findViewById(R.id.search_view);
        mListView = (PinnedHeaderListView) view.findViewById(R.id.list_view);
        mEmptyView = (LinearLayout) view.findViewById(R.id.empty_view);
        mLoadingView = (ProgressBar) view.findViewById(R.id.loading_view);
        mListItems = new ArrayList<String>();
        mListSectionPos = new ArrayList<Integer>();
        // The raw resource is read on the calling UI thread, before the first build starts.
        mItems = readCities();
        mSearchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A new filter per keystroke. Its publishResults starts another Poplulate, so fast
                // typing can run several builds.
                new ListFilter().filter(s.toString());
            }
        });
        // The first build passes mItems itself, so its sort reorders the fragment's master list in
        // place.
        new Poplulate().execute(mItems);
        return view;
    }

    /**
     * Reads the city list shipped in res/raw/city_list: one city a line, its index letters and
     * its name separated by a space.
     */
    private List<CityData> readCities() {
        List<CityData> cities = new LinkedList<CityData>();
        // Scanner splits on any whitespace, not on lines. A name or index that holds a space
        // shifts every later pair, and an odd token count makes next() throw.
        Scanner scanner = new Scanner(getResources().openRawResource(R.raw.city_list), "UTF-8");
        while (scanner.hasNext()) {
            CityData city = new CityData();
            city.setCITYINDEX(scanner.next());
            city.setCITYNAME(scanner.next());
            cities.add(city);
        }
        scanner.close();
        return cities;
    }

    @Override
    protected void updateView(CityModel model) {

    }

    @Override
    public void handleFragmentMessage(Message msg) {

    }

    @Override
    public void initTitleBar() {
        mTitleParam = new TitleBarParam("选择城市", true, false, false, "", R.drawable.icon_back, "", 0, "", 0);
    }

    /**
     * Removing the preview and redrawing hides the letter bubble once the index bar reports the
     * end of a touch.
     */
    @Override
    public void onCompleteSearch() {
        mListView.setPreviewView(null);
        mListView.invalidate();
    }

    @Override
    public void onStartSearch() {
        mListView.setPreviewView(previewTextView);
    }

    /**
     * Orders cities by their index text, ignoring case. Because headers come from the first index
     * character, this ordering keeps each letter's cities next to each other.
     */
    public class SortIgnoreCase implements Comparator<CityData> {
        public int compare(CityData o1, CityData o2) {
            return o1.getCITYINDEX().compareToIgnoreCase(o2.getCITYINDEX());
        }
    }

    /**
     * Runs one build: onPreExecute shows the spinner on the UI thread, doInBackground builds rows
     * off it, and onPostExecute publishes them or shows the empty view.
     */
    private class Poplulate extends AsyncTask<List<CityData>, Void, Void> {

        // Each run fills its own lists; onPostExecute hands them to the fragment and the new
        // adapter, so the lists of the adapter being shown never change under it.
        private ArrayList<String> mListItems = new ArrayList<String>();
        private ArrayList<Integer> mListSectionPos = new ArrayList<Integer>();

        private void showLoading(View contentView, View loadingView, View emptyView) {
            contentView.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }

        private void showContent(View contentView, View loadingView, View emptyView) {
            contentView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
        }

        private void showEmptyText(View contentView, View loadingView, View emptyView) {
            contentView.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPreExecute() {
            showLoading(mListView, mLoadingView, mEmptyView);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(List<CityData>... params) {

            // Both lists are rebuilt from scratch on every run. They are this task's own lists,
            // not the ones the current adapter holds.
            mListItems.clear();
            mListSectionPos.clear();

            // Either the full list on the first run or a filter result. It is sorted in place.
            List<CityData> items = params[0];

            // This guard checks the fragment's full list, not params[0]. An empty filter result
            // still passes it, adds no rows, and leads to the empty view.
            if (mItems.size() > 0) {
                Collections.sort(items, new SortIgnoreCase());

                String xPrevSectionName = "";
                for (CityData xItem : items) {
                    // The first character of the index, upper-cased, names the section, so each
                    // CITYINDEX must be non-empty. Both "bj" and "Bd" fall under "B".
                    String xCurSectionName = xItem.getCITYINDEX().substring(0, 1).toUpperCase(Locale.getDefault());
                    if (!xPrevSectionName.equals(xCurSectionName)) {
                        xPrevSectionName = xCurSectionName;
                        CityData cityData = new CityData();
                        cityData.setCITYINDEX(xCurSectionName);
                        // This CityData is filled but not added anywhere, so it has no effect on
                        // the rows.
                        cityData.setCITYNAME(xItem.getCITYNAME());
                        mListItems.add(xCurSectionName);
                        mListItems.add(xItem.getCITYNAME());

                        // Finds the last row equal to the header text, which is normally the
                        // header just added at size minus 2. Example: after adding "C" and
                        // "Chengdu" to [B, Beijing, Baoding], the scan gives 3.
                        int xCurSectionPos = 0;
                        for (int xx = 0; xx < mListItems.size(); xx++) {
                            if (mListItems.get(xx).equals(xCurSectionName)) {
                                xCurSectionPos = xx;
                            }
                        }
                        mListSectionPos.add(xCurSectionPos);
                    } else {
                        mListItems.add(xItem.getCITYNAME());
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            // A cancelled task leaves the fragment's current lists and adapter untouched.
            if (!isCancelled()) {
                CityFragment.this.mListItems = mListItems;
                CityFragment.this.mListSectionPos = mListSectionPos;

                // No rows means no city matched, so the list is hidden in favour of the empty
                // view.
                if (mListItems.size() <= 0) {
                    showEmptyText(mListView, mLoadingView, mEmptyView);
                } else {
                    setListAdaptor();
                    showContent(mListView, mLoadingView, mEmptyView);
                }
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Rebuilds the whole list presentation from the current mListItems and mListSectionPos. It is
     * called after every non-empty build, so each header, index bar and preview view is created
     * anew.
     */
    private void setListAdaptor() {
        mAdaptor = new PinnedHeaderAdapter(mActivity, mListItems, mListSectionPos);
        mListView.setAdapter(mAdaptor);
        LayoutInflater inflater = (LayoutInflater) mActivity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View pinnedHeaderView = inflater.inflate(R.layout.section_row_view,
                mListView, false);
        // The pinned header uses the same layout as section rows, so the header sticking at the
        // top matches the rows it stands for.
        mListView.setPinnedHeaderView(pinnedHeaderView);
        // 创建索引布局。
        IndexBarView indexBarView = (IndexBarView) inflater.inflate(R.layout.index_bar_view, mListView, false);
        // The index bar gets the same list objects as the adapter, so letter taps map onto the row
        // indices just built.
        indexBarView.setData(mListView, mListItems, mListSectionPos);
        indexBarView.setOnCompleteSearch(this);
        indexBarView.onStartSearch(this);
        mListView.setIndexBarView(indexBarView);


        // 设置预览视图
        final View previewTextView = inflater.inflate(R.layout.preview_view, mListView , false);
        // The preview starts out installed; onCompleteSearch and onStartSearch later remove and
        // restore it.
        mListView.setPreviewView(previewTextView);
        this.previewTextView = previewTextView;
        // 为mListView添加滚动监听。
        mListView.setOnScrollListener(mAdaptor);
    }

    /**
     * Hides the index bar while a non-empty query is shown, since filtered rows may lack most
     * letters. Null and "" both bring it back.
     */
    private void setIndexBarViewVisibility(String pSearchText) {

        if (pSearchText != null) {
            if (pSearchText.length() > 0) {
                mListView.setIndexBarVisibility(false);
            } else {
                mListView.setIndexBarVisibility(true);
            }
        } else {
            mListView.setIndexBarVisibility(true);
        }
    }

    /**
     * Feeds the pinned list with two row types, letter headers and city names. It also serves as
     * the list's scroll listener and supplies the pinned header state and text.
     */
    class PinnedHeaderAdapter extends BaseAdapter implements
            AbsListView.OnScrollListener, IPinnedHeader, Filterable {


        private static final int TYPE_ITEM = 0;
        private static final int TYPE_SECTION = 1;

        Context mContext;
        LayoutInflater mLayoutInflater;

        /**
         * These lists are held by reference and never copied; PinnedHeaderAdapter only reads them.
         */
        ArrayList<String> mListItems;
        ArrayList<Integer> mListSectionPos;
        /**
         * Scratch values overwritten by getPinnedHeaderState and configurePinnedHeader on each
         * call.
         */
        int mCurrentSectionPosition = 0;
        int mNextSectionPostion = 0;

        private static final int TYPE_MAX_COUNT = TYPE_SECTION + 1;

        public PinnedHeaderAdapter(Context context, ArrayList<String> listItems,
                                   ArrayList<Integer> listSectionPos) {
            mContext = context;

            mListItems = listItems;
            mListSectionPos = listSectionPos;

            mLayoutInflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return mListItems.size();
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        /**
         * Header rows cannot be clicked or selected; only city rows are enabled.
         */
        @Override
        public boolean isEnabled(int position) {
            return !(mListSectionPos.contains(position));
        }

        @Override
        public int getViewTypeCount() {
            return TYPE_MAX_COUNT;
        }

        /**
         * Two view types let the list recycle header and city rows separately, so getView never
         * gets a header view for a city row.
         */
        @Override
        public int getItemViewType(int position) {
            return (mListSectionPos.contains(position) ? TYPE_SECTION
                    : TYPE_ITEM);
        }

        @Override
        public Object getItem(int position) {
            return mListItems.get(position);
        }

        /**
         * Rows with the same text, such as two identical city names, get the same id.
         */
        @Override
        public long getItemId(int position) {
            return mListItems.get(position).hashCode();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;

            // The layout is chosen only on first inflation; a recycled view already matches the
            // type because of getItemViewType. Both layouts must contain row_title.
            if (convertView == null) {
                holder = new ViewHolder();
                int type = getItemViewType(position);
                switch (type) {
                    case TYPE_ITEM:
                        convertView = mLayoutInflater.inflate(R.layout.row_view,
                                null);
                        break;
                    case TYPE_SECTION:
                        convertView = mLayoutInflater.inflate(
                                R.layout.section_row_view, null);
                        break;
                }
                holder.textView = (TextView) convertView
                        .findViewById(R.id.row_title);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Upper-cases with the default locale, which mainly affects Latin letters in the index
            // headers.
            holder.textView.setText(mListItems.get(position).toUpperCase().toString());

            return convertView;
        }

        class ViewHolder {
            public TextView textView;
        }

        // 0: header hidden, 1: header visible, 2: header pushed up by the next section
        @Override
        public int getPinnedHeaderState(int position) {

            // Example with sections [0, 3]: position 0 gives 0 because it is a header row,
            // position 1 gives 1, and position 2 gives 2 because the C header is next. In the last
            // section the next-section lookup returns that same section, which is below the
            // position, so the state stays 1.
            if (getCount() == 0 || position < 0) {
                return 0;
            }

            if (mListSectionPos.indexOf(position) != -1) {
                return 0;
            }

            mCurrentSectionPosition = getCurrentSectionPosition(position);
            mNextSectionPostion = getNextSectionPosition(mCurrentSectionPosition);

            if (mNextSectionPostion != -1
                    && position == mNextSectionPostion - 1) {
                return 2;
            }
            return 1;
        }

        /**
         * Returns the index of the letter header of the section holding position (the last
         * section start at or before it), or -1 if there is none.
         */
        public int getCurrentSectionPosition(int position) {

            int current = -1;
            for (int sectionPos : mListSectionPos) {
                if (sectionPos <= position) {
                    current = sectionPos;
                }
            }
            return current;
        }

        /**
         * Returns the section start after the given one, or the given one again when it is the
         * last. A value of -1 is not in the list, so indexOf yields -1 and the first section is
         * returned.
         */
        public int getNextSectionPosition(int currentSectionPosition) {

            int index = mListSectionPos.indexOf(currentSectionPosition);
            if ((index + 1) < mListSectionPos.size()) {
                return mListSectionPos.get(index + 1);
            }
            else {
                return mListSectionPos.get(index);
            }

        }

        @Override
        public void configurePinnedHeader(View v, int position) {

            TextView header = (TextView) v;

            // The header text is the letter row that starts the section holding the top visible
            // row.
            mCurrentSectionPosition = getCurrentSectionPosition(position);
            header.setText(mListItems.get(mCurrentSectionPosition));
        }

        /**
         * Each scroll re-pins the header for the first visible row, which calls back into
         * getPinnedHeaderState and configurePinnedHeader.
         */
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (view instanceof PinnedHeaderListView) {
                ((PinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public Filter getFilter() {
            return new ListFilter();
        }
    }

    /**
     * Filters cities whose name starts with the typed text, ignoring case under the default
     * locale. It does not filter the adapter directly; it rebuilds the whole list through
     * Poplulate.
     */
    public class ListFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Example: "Bei" becomes "bei" and matches "Beijing" but not "Hebei".
            String filterString = constraint == null ? "" : constraint.toString().toLowerCase(Locale.getDefault());
            FilterResults filterResults = new FilterResults();

            if (constraint != null && constraint.toString().length() > 0) {
                List<CityData> filterList = new ArrayList<>();

                synchronized (this) {
                    for (CityData city : mItems) {
                        if (city.getCITYNAME().
                                toLowerCase(Locale.getDefault()).
                                startsWith(filterString)) {
                            filterList.add(city);
                        }
                    }
                    filterResults.count = filterList.size();
                    filterResults.values = filterList;
                }
            }
            else {
                synchronized (this) {
                    filterResults.count = mItems.size();
                    // An empty or null query hands back mItems itself, the LinkedList from
                    // readCities, which publishResults relies on when it casts.
                    filterResults.values = mItems;
                }
            }
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The full list is copied into a new ArrayList so the next Poplulate sorts the copy,
            // not mItems.
            List<CityData> filteredList = new ArrayList<>();
            if (constraint == null || constraint.toString().equals("")) {
                LinkedList<CityData> result = (LinkedList<CityData>) results.values;
                for (int i = 0; i < result.size(); i++) {
                    filteredList.add(result.get(i));
                }
            }
            else {
                filteredList = (ArrayList<CityData>) results.values;
            }

            setIndexBarViewVisibility(constraint == null ? null : constraint.toString());
            // Filter delivers publishResults on the UI thread, where an AsyncTask may be started.
            new Poplulate().execute(filteredList);
        }
    }
}
