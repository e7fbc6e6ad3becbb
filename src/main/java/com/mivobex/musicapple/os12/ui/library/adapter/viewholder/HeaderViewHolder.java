/*
 * Shows a header row. bind copies the title and a pixel text size from the HeaderItem, applies the
 * theme text and divider colors, and shows or removes the divider line. initView binds the two
 * views by id.
 */
package com.mivobex.musicapple.os12.ui.library.adapter.viewholder;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivobex.musicapple.os12.R;
import com.mivobex.musicapple.os12.model.HeaderItem;
import com.mivobex.musicapple.os12.theme.ThemeHelper;
import com.mivobex.musicapple.os12.ui.BaseViewHolder;

public class HeaderViewHolder extends BaseViewHolder<HeaderItem> {
  @BindView(R.id.txt_header) TextView txtHeader;
  @BindView(R.id.view) View viewLine;

  public HeaderViewHolder(View itemView) {
    super(itemView);
  }

  public void bind(HeaderItem item) {
    txtHeader.setText(item.getTitle());
    // COMPLEX_UNIT_PX takes getTextSize as raw pixels, not scaled sp.
    txtHeader.setTextSize(TypedValue.COMPLEX_UNIT_PX, item.getTextSize());
    // Colors are applied on each bind, not once at creation.
    ThemeHelper.getInstance().applyTextColor(txtHeader);
    ThemeHelper.getInstance().applyDividerColor(viewLine);
    if (item.isShowDivider()) {
      viewLine.setVisibility(View.VISIBLE);
    } else {
      // GONE rather than INVISIBLE, so a hidden divider takes up no space in the row.
      viewLine.setVisibility(View.GONE);
    }
  }

  @Override
  public void initView() {
    ButterKnife.bind(this, itemView);
  }
}
