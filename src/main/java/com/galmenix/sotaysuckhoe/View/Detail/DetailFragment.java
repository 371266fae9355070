/*
 * Carries one title and one content string from a list screen to a detail view. newInstance stores
 * both in the argument bundle and onCreateView reads them back into two text views, so the pair is
 * still there when the fragment is recreated.
 */
package com.galmenix.sotaysuckhoe.View.Detail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galmenix.sotaysuckhoe.R;

/**
 * Shows one entry's title and content, for the diseases, first-aid and foods screens alike.
 */
public class DetailFragment extends Fragment {

    /**
     * The keys "title" and "content" must match the ones onCreateView reads, or the text views get
     * nothing.
     */
    public static DetailFragment newInstance(String title, String content) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("content", content);
        DetailFragment fragment = new DetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is inflated without attaching it to the container, as a fragment's root view
        // must be.
        View view = inflater.inflate(R.layout.fragment_detail, container, false);
        ((TextView) view.findViewById(R.id.txt_detail_title)).setText(getArguments().getString("title"));
        ((TextView) view.findViewById(R.id.txt_detail_content)).setText(getArguments().getString("content"));
        return view;
    }
}
