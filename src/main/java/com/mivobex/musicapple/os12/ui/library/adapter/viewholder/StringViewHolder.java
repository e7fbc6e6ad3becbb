/*
 * Shows one named library entry and reports taps on it. The constructor colors the name with the
 * accent color and the divider with the theme divider color. It also sends clicks anywhere on the
 * row to the listener with the current adapter position. bind only sets the text.
 */
package com.mivobex.musicapple.os12.ui.library.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivobex.musicapple.os12.R;
import com.mivobex.musicapple.os12.model.NamedValue;
import com.mivobex.musicapple.os12.theme.ThemeHelper;
import com.mivobex.musicapple.os12.ui.BaseViewHolder;
import com.mivobex.musicapple.os12.ui.ItemClickListener;

public class StringViewHolder extends BaseViewHolder<NamedValue> {

  @BindView(R.id.txt_name_library)
  TextView txtNameLibrary;
  @BindView(R.id.line_library)
  View viewLine;

  public StringViewHolder(View itemView, final ItemClickListener itemClickListener) {
    super(itemView, itemClickListener);
    // Colors are applied only here at construction; bind does not touch them.
    ThemeHelper.getInstance().setTextViewsColor(ThemeHelper.getInstance().getAccentColor(), new TextView[]{txtNameLibrary});
    ThemeHelper.getInstance().applyDividerColor(viewLine);
    itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // getAdapterPosition is read at click time and can be RecyclerView.NO_POSITION (-1) while
        // a layout is pending. That value is passed on unchanged.
        itemClickListener.onItemClick(getAdapterPosition());
      }
    });
  }

  public void bind(NamedValue stringValue) {
    txtNameLibrary.setText(stringValue.getValue());
  }

  @Override
  public void initView() {
    ButterKnife.bind(this, itemView);
  }
}
