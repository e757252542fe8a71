/*
 * Presents template categories in one ListView and the templates of the chosen category in a
 * second, and swaps the second list for search results when a keyword arrives by local broadcast.
 * onActivityCreated reads isFromMenu from the arguments and calls bindViews, which opens a fresh
 * PatientDatabase and resets the stored selection to 0. Each onResume registers the keyword
 * receiver, reloads all categories and rebuilds both lists. onPause unregisters the receiver, so
 * filtering happens only while the fragment is resumed. The database helper is shared with the
 * sub-list adapters and closed in onDestroy.
 */
package app.clinic.profile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.selmerex.mrpatient.R;

import java.util.ArrayList;
import java.util.List;

import app.ui.adapter.NonFixedTemplateAdapter;
import app.ui.adapter.TemplateListAdapter;
import app.realm.migration3.PatientDatabase;
import app.data.model.NonFixedFormateCategory;
import app.util3.AppPreferences;
import app.common.util.CommonUtils;

public class TemplateListFragment extends Fragment {
    /**
     * selectedCategory is static and shared by every instance; isFromMenu belongs to each one.
     */
    public static int selectedCategory = 0;
    public boolean isFromMenu = false;
    public AppPreferences selectionPrefs;
    public ListView categoryListView, subListView;
    public NonFixedTemplateAdapter mainCatAdapter;
    public TemplateListAdapter subListAdapter;
    public PatientDatabase dbHelper;
    public List<NonFixedFormateCategory> mainCategories, filteredTemplates;
    /**
     * Set by the keyword receiver to mark whether the sub-list currently holds search results.
     */
    public boolean isFiltering = false;

    /**
     * A keyword that is empty after trimming, such as "  ", restores the category view, which also
     * re-shows the first category's templates. Anything else is passed untrimmed to
     * filterTemplate, which replaces the sub-list with database search results.
     */
    private BroadcastReceiver keywordReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String keyWord = intent.getStringExtra("TextKeyword");
            if (keyWord.trim().length() == 0) {
                isFiltering = false;
                fillMainCatList(mainCategories);
            } else {
                isFiltering = true;
                filterTemplate(keyWord);
            }
        }
    };


    /**
     * The flag set here is overwritten in onActivityCreated whenever arguments are present.
     */
    public static TemplateListFragment getInstance(boolean isFromMenuValue) {
        TemplateListFragment fragement = new TemplateListFragment();
        fragement.isFromMenu = isFromMenuValue;
        return fragement;
    }

    /**
     * Any helper from an earlier view is closed before a new one is opened, because dbHelper is
     * cleared only in onDestroy and the view can be rebuilt before that.
     */
    private void bindViews(View viewById) {
        selectionPrefs = new AppPreferences();
        if (dbHelper != null) {
            dbHelper.close();
        }
        dbHelper = new PatientDatabase();
        mainCategories = new ArrayList<>();
        categoryListView = viewById.findViewById(R.id.llStatusOption);
        subListView = viewById.findViewById(R.id.lvMainCate);
        selectionPrefs.setSelectedCategory(0);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.nonfixed_temp_fragment, container, false);
    }

    public void fillMainCatList(List<NonFixedFormateCategory> categoryList) {
        // The adapter receives the inverse of isFromMenu.
        mainCatAdapter = new NonFixedTemplateAdapter(getActivity(), this, categoryList, !isFromMenu);
        categoryListView.setAdapter(mainCatAdapter);
        categoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                // Loops over the visible children; getChildAt indexes them from the first visible row.
                int firstVisible = adapterView.getFirstVisiblePosition();
                int childCount = adapterView.getChildCount();
                // For example, with firstVisible 3 and a click on pos 5, child index 2 gets the
                // dark blue background and white text, and every other visible row is reset to a
                // white background with black text.
                for (int position = 0; position < childCount; position++) {
                    TextView text;
                    int color;
                    if (position + firstVisible == pos) {
                        ((RelativeLayout) view.findViewById(R.id.mainscroll)).setBackgroundColor(getResources().getColor(android.R.color.holo_blue_dark));
                        text = (TextView) view.findViewById(R.id.txt_bloodtype);
                        color = getResources().getColor(R.color.white);
                    } else {
                        ((RelativeLayout) adapterView.getChildAt(position).findViewById(R.id.mainscroll)).setBackgroundColor(getResources().getColor(R.color.white));
                        text = (TextView) adapterView.getChildAt(position).findViewById(R.id.txt_bloodtype);
                        color = getResources().getColor(R.color.black);
                    }
                    text.setTextColor(color);
                }

                // The sub-list is read from the mainCategories field, not the categoryList
                // argument, so pos must index the same list the adapter shows; the index is then
                // saved as the selected category.
                fillSubList(mainCategories.get(pos).getSubCategory());
                selectionPrefs.setSelectedCategory(pos);
            }
        });

        // Shows the first category's templates when there is one.
        if (!mainCategories.isEmpty()) {
            fillSubList(mainCategories.get(0).getSubCategory());
        }
    }

    public void fillSubList(List<NonFixedFormateCategory> list) {

        // A new adapter is created on every call and shares this fragment's dbHelper.
        subListAdapter = new TemplateListAdapter(getActivity(), this, list, !isFromMenu, dbHelper);
        subListView.setAdapter(subListAdapter);

    }

    public void filterTemplate(String keyword) {
        // Search results replace only the sub-list; the category list and its highlight are left
        // unchanged.
        filteredTemplates = new ArrayList<>();
        filteredTemplates = dbHelper.searchTemplate(keyword);
        fillSubList(filteredTemplates);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When arguments are present they take precedence over the value given to getInstance, and
        // a missing "isFromMenu" key makes getBoolean return false.
        if (getArguments() != null)
            isFromMenu = getArguments().getBoolean("isFromMenu");

        bindViews(getView());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here pairs with the registration in onResume, so keywords sent while the
        // fragment is paused are not received.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(keywordReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        CommonUtils.registerLocalReceiver("SearchKeywordEnter", LocalBroadcastManager.getInstance(getActivity()), keywordReceiver);
        // Depends on bindViews having run in onActivityCreated, which precedes onResume, for
        // dbHelper and both list views.
        mainCategories = dbHelper.getAllNonFixedTemplateFormate();
        fillMainCatList(mainCategories);
    }

    @Override
    public void onDestroy() {
        if (dbHelper != null) {
            // The field is cleared after closing, so onDetach, which follows onDestroy, does not
            // close the helper again.
            dbHelper.close();
            dbHelper = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Closes only a helper that onDestroy left in place, and does not clear the field.
        if (dbHelper != null) {
            dbHelper.close();
        }
    }
}
