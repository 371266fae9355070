/*
 * Fills the shared entry list with first-aid entries. load, update and search are forwarded to a
 * FirstAidPresenter with the activity, and the presenter replies through showFirstAid. That method
 * turns each FirstAid into one title, one icon name and one content, kept at the same index, and
 * passes the three lists to showEntries.
 */
package com.galmenix.sotaysuckhoe.View.FirstAid;

import com.galmenix.sotaysuckhoe.MainActivity;
import com.galmenix.sotaysuckhoe.Model.Objects.FirstAid;
import com.galmenix.sotaysuckhoe.View.EntryListFragment;
import com.galmenix.sotaysuckhoe.Presenter.firstaid.FirstAidPresenter;

import java.util.ArrayList;
import java.util.List;

public class FirstAidFragment extends EntryListFragment implements FirstAidView {

    /**
     * The presenter holds this fragment as its view from construction on, but the activity it is
     * given is only set once onCreateView has run.
     */
    private FirstAidPresenter presenter = new FirstAidPresenter(this);

    /**
     * urlLink is the web API's address, which APIClient holds itself; host is where icons are.
     */
    public static FirstAidFragment newInstance(MainActivity activity, String host, String urlLink) {
        FirstAidFragment fragment = new FirstAidFragment();
        fragment.setHost(host);
        return fragment;
    }

    @Override
    protected String title() {
        return "Sơ cứu";
    }

    @Override
    protected void load() {
        presenter.loadFirstAid(activity);
    }

    @Override
    protected void update() {
        // host comes from the argument bundle written by setHost, so a fragment restored by the
        // system still has it here.
        presenter.updateFirstAid(activity, host);
    }

    @Override
    protected void search(String text) {
        presenter.searchFirstAid(activity, text);
    }

    @Override
    public void showFirstAid(ArrayList<FirstAid> firstAids) {
        List<String> titles = new ArrayList<>();
        List<String> icons = new ArrayList<>();
        List<String> contents = new ArrayList<>();
        // The three lists stay aligned: position i in each belongs to the same entry, which the
        // row icon and the detail screen depend on.
        for (FirstAid firstAid : firstAids) {
            titles.add(firstAid.getTitle());
            icons.add(firstAid.getIcon());
            contents.add(firstAid.getContent());
        }
        showEntries(titles, icons, contents);
    }
}
