/*
 * Fills the shared entry list with diseases. EntryListFragment calls load, update and search, and
 * each goes to a DiseasesPresenter together with the activity. The presenter answers through
 * showDiseases, which splits every Disease into parallel title, icon and content lists for
 * showEntries.
 */
package com.galmenix.sotaysuckhoe.View.Diseases;

import com.galmenix.sotaysuckhoe.MainActivity;
import com.galmenix.sotaysuckhoe.Model.Objects.Disease;
import com.galmenix.sotaysuckhoe.View.EntryListFragment;
import com.galmenix.sotaysuckhoe.Presenter.diseases.DiseasesPresenter;

import java.util.ArrayList;
import java.util.List;

public class DiseasesFragment extends EntryListFragment implements DiseasesView {

    /**
     * The presenter is built with the fragment itself as its view, before any lifecycle call. The
     * activity it is later handed is only set once onCreateView has run.
     */
    private DiseasesPresenter presenter = new DiseasesPresenter(this);

    /**
     * urlLink is the web API's address, which APIClient holds itself; host is where icons are.
     */
    public static DiseasesFragment newInstance(MainActivity activity, String host, String urlLink) {
        DiseasesFragment fragment = new DiseasesFragment();
        fragment.setHost(host);
        return fragment;
    }

    @Override
    protected String title() {
        return "Bệnh thường gặp";
    }

    @Override
    protected void load() {
        presenter.loadDiseases(activity);
    }

    @Override
    protected void update() {
        // host is read from the argument bundle in onCreateView, so update must not run before
        // that method.
        presenter.updateDiseases(activity, host);
    }

    @Override
    protected void search(String text) {
        presenter.searchDiseases(activity, text);
    }

    @Override
    public void showDiseases(ArrayList<Disease> diseases) {
        List<String> titles = new ArrayList<>();
        List<String> icons = new ArrayList<>();
        List<String> contents = new ArrayList<>();
        // Index i of all three lists comes from the same Disease, which showEntries relies on when
        // it picks a row's icon and its detail text.
        for (Disease disease : diseases) {
            titles.add(disease.getTitle());
            icons.add(disease.getIcon());
            contents.add(disease.getContent());
        }
        showEntries(titles, icons, contents);
    }
}
