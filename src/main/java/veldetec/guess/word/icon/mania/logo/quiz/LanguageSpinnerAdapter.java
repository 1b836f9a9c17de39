/*
 * Fills a spinner whose items are drawable resource ids of flags. One layout, which must hold an
 * ImageView with id flagIcon, serves both the closed spinner and each row of its drop-down.
 */
package veldetec.guess.word.icon.mania.logo.quiz;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.List;

/**
 * Shows each language's flag, in the spinner and in its drop-down.
 */
public class LanguageSpinnerAdapter extends ArrayAdapter<Integer> {

	private int layout;

	public LanguageSpinnerAdapter(Context context, int layout, List<Integer> flags) {
		super(context, layout, flags);
		this.layout = layout;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// A recycled view is kept as it is and only its image is reset, so any view passed back
		// here must come from the same layout.
		if (view == null) {
			view = LayoutInflater.from(getContext()).inflate(layout, parent, false);
		}
		((ImageView) view.findViewById(R.id.flagIcon)).setImageResource(getItem(position));
		return view;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		// Drop-down rows reuse the closed spinner's view building, so they look the same as the
		// selected item.
		return getView(position, convertView, parent);
	}
}
