/*
 * Shows a two-column grid of catalog items that match one category string, taken from the fragment
 * arguments or from saved state. onCreate starts an asynchronous load through the catalog
 * repository, and onItemsLoaded stores the result in allItems. The grid needs both the loaded data
 * and the inflated view. Whichever of onItemsLoaded or onCreateView happens second calls
 * setupRecyclerView. onResume then refreshes the existing adapter, and the category "my" is
 * handled separately from the filtered categories.
 */
package app.badge;

import coloring.resources.R;

import app.catalog.CatalogRepository;

import app.data.ListModel;

import widgets.ResultCallback;

import app.ui2.ConfettiCallback;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class CategoryNumberFragment extends Fragment {
    public View rootView;
    public ArrayList<ListModel> allItems;
    public ResultCallback listener;
    /**
     * Stays null until onCreate reads it, and every equals check below assumes it has been set by
     * then.
     */
    public String category = null;
    public CategoryFeedAdapter adapter;

    /**
     * Stores the category under "gCategory", the same key that onCreate reads and
     * onSaveInstanceState writes.
     */
    public static CategoryNumberFragment newInstance(String mPage) {
        Bundle args = new Bundle();
        args.putString("gCategory", mPage);

        CategoryNumberFragment f = new CategoryNumberFragment();
        f.setArguments(args);
        return f;
    }

    /**
     * A model is added once for each entry in its getItems list that equals the category, so a
     * model listing the category twice appears twice. The order of allItems is kept, and the
     * method requires allItems to be loaded.
     */
    public final ArrayList<ListModel> itemsInCategory(String category) {
        ArrayList<ListModel> items = new ArrayList<>();
        for (int i = 0; i < allItems.size(); i++) {
            ListModel model = allItems.get(i);
            for (int j = 0; j < model.getItems().size(); j++) {
                if (model.getItems().get(j).equals(category)) items.add(model);
            }
        }
        return items;
    }

    public final void loadItems(){
        // Results arrive through the callback; onItemsLoaded stores them and builds the list once the view exists.
        CatalogRepository.getInstance(getContext()).setListener(
                new ConfettiCallback() {
                    @Override
                    public void onResult(ArrayList models, ArrayList history) {
                        onItemsLoaded(models,history);
                    }
                }
        ).load();
    }

    /**
     * This can run before onCreateView has inflated the view. In that case only the data is kept,
     * and onCreateView builds the grid later.
     */
    public void onItemsLoaded(ArrayList models, ArrayList history) {
        this.allItems = models;
        if (this.rootView != null) setupRecyclerView();
    }

    public final ArrayList<ListModel>getItemsToShow(){
        if (this.category.equals("my")) return getMyItems();
        return itemsInCategory(this.category);
    }

    public final void setupRecyclerView() {
        RecyclerView selectionList = rootView.findViewById(R.id.rv_selection);

        selectionList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        ArrayList<ListModel> items;
        // The empty placeholder is only considered for filtered categories, and nothing here hides
        // it again once it is shown.
        if (this.category.equals("my")) items = getMyItems();
        else {
            items = itemsInCategory(this.category);
            if(items.isEmpty()) rootView.findViewById(R.id.error_placeholder).setVisibility(View.VISIBLE);
        }
        // The listener comes from the host activity in onAttach, so it is set before any view
        // exists.
        adapter = new CategoryFeedAdapter(getContext(), listener, items, this.category);
        selectionList.setAdapter(adapter);
    }

    /**
     * The "my" list is rebuilt and swapped in. Other categories keep their item list and only ask
     * the adapter to redraw.
     */
    public final void refreshAdapter(){

        //has data been loaded yet?
        if(allItems==null) return;

        if (this.category.equals("my")) {
            adapter.replaceItems(getItemsToShow());
        }
        else{
            adapter.onlyRefresh();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // The host activity must implement ResultCallback. Otherwise attaching fails with a
            // message that names the activity.
            this.listener = (ResultCallback) activity;

        } catch (ClassCastException castException) {
            throw new ClassCastException(activity.toString() + " must implement onFragmentChangeListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) this.category = getArguments().getString("gCategory");
        // Saved state is read after the arguments, so the saved value wins when both exist.
        if (savedInstanceState != null) this.category = savedInstanceState.getString("gCategory");
        loadItems();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.category_number_fragment, container, false);

        // Covers the case where the data arrived before the view was inflated.
        if (this.allItems != null) setupRecyclerView();
        return this.rootView;
    }

    // refresh the list here when the user navigates back to this page
    @Override public void onResume() {
        super.onResume();
        this.refreshAdapter();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("gCategory", this.category);
    }

    /**
     * Returns a new empty list on each call, so the "my" category shows no rows.
     */
    public final ArrayList<ListModel> getMyItems() {
        return new ArrayList<>();
    }
}
