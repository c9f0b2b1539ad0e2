/*
 * An ArrayAdapter over the list given to its constructor that fills one list_item_quiz row per
 * position, inflating a row only when the ListView has none to hand back for reuse.
 */
package com.weldavo.learn_spotfire_bi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * One row per quiz: its name, its picture and its description.
 */
public class CustomAdapterQuiz extends ArrayAdapter<RowitemQuestions> {

	public CustomAdapterQuiz(Context context, List<RowitemQuestions> rowItems) {
		super(context, R.layout.list_item_quiz, rowItems);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row already has this layout, so only a null one is inflated; passing parent
		// with false takes its layout params without attaching the row, which the ListView does
		// itself.
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_quiz, parent, false);
		}
		// All three views are set on every call, because a reused row still shows the previous
		// item's text and image.
		RowitemQuestions row_item = getItem(position);
		((TextView) convertView.findViewById(R.id.quiz_name)).setText(row_item.getQuiz_name());
		((ImageView) convertView.findViewById(R.id.quiz_pic)).setImageResource(row_item.getquiz_pic_id());
		((TextView) convertView.findViewById(R.id.q_list)).setText(row_item.getq_list());
		return convertView;
	}
}
