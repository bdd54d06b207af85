package com.elsavik.garvavex;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.garvavex.jyb.beans.Daren.Daren_ListData;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.view.JYBCircleImageView;
import com.garvavex.jyb.view.JYBTextView;

class JYBCssActivity$MyAdapter extends BaseAdapter
{
  final JYBCssActivity activity;
  private int typeId;

  public JYBCssActivity$MyAdapter(JYBCssActivity activity, int typeId)
  {
    this.activity = activity;
    this.typeId = typeId;
  }

  /**
   * Returns 0 until daren and its nested list are all non-null. Every typeId reads the same daren
   * field.
   */
  @Override
  public int getCount()
  {
    int count = 0;
    if (this.typeId == 1)
    {
      if ((activity.daren != null) && (activity.daren.data != null) && (activity.daren.data.list != null) && (activity.daren.data.list.data != null))
        count = activity.daren.data.list.data.size();
    }
    else if (this.typeId == 2)
    {
      if ((activity.daren != null) && (activity.daren.data != null) && (activity.daren.data.list != null) && (activity.daren.data.list.data != null))
        count = activity.daren.data.list.data.size();
    }
    else if ((this.typeId == 3) && (activity.daren != null) && (activity.daren.data != null) && (activity.daren.data.list != null) && (activity.daren.data.list.data != null))
    {
      count = activity.daren.data.list.data.size();
    }
    return count;
  }

  @Override
  public Object getItem(int position)
  {
    // Assumes non-null data; the adapter calls this only for positions below getCount.
    return activity.daren.data.list.data.get(position);
  }

  @Override
  public long getItemId(int position)
  {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    Daren_ListData listData = activity.daren.data.list.data.get(position);
    // convertView is not reused, so every call inflates a fresh row.
    View itemView = activity.layoutInflater.inflate(2130903326, null);
    JYBCircleImageView photoView = (JYBCircleImageView)itemView.findViewById(2131558978);
    ImageView darenIcon = (ImageView)itemView.findViewById(2131558838);
    if ((listData.is_daren != null) && (listData.is_daren.equals("1")))
      darenIcon.setVisibility(0);
    else
      darenIcon.setVisibility(8);
    activity.setBitmapPicassoSample(activity, listData.photo, photoView, 2130838591);
    ((JYBTextView)itemView.findViewById(2131559049)).setText("" + listData.nick_name);
    ImageView levelView = (ImageView)itemView.findViewById(2131559050);
    activity.setBitmapPicassoSample(activity, listData.level_icon, levelView, 2130838743);
    ((JYBTextView)itemView.findViewById(2131558938)).setText("投资中" + listData.investing_count);
    JYBTextView labelView = (JYBTextView)itemView.findViewById(2131559380);
    if (listData.labels != null)
    {
      labelView.setBackgroundColor(JYBConversionUtils.getColorByRateFloat2(listData.labels.value));
      labelView.setText(listData.labels.value);
    }
    // The row's data is stored as the tag and read back on click; the profile opens only when
    // logged in.
    itemView.setTag(listData);
    itemView.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        if (JYBConversionUtils.checkLogined(activity))
        {
          Daren_ListData tag = (Daren_ListData)view.getTag();
          Intent intent = new Intent(activity, JYBCenterActivity.class);
          intent.putExtra("user_id", tag.user_id);
          activity.startActivity(intent);
          activity.overridePendingTransition(2130968595, 0);
        }
      }
    });
    return itemView;
  }
}
