/*
 * Click listener that lets a checked radio button be unchecked by clicking it again. It remembers
 * the selected tagPos in the group's tag. radioGroup and tagPos must be set before the first
 * click.
 */
package com.cysarix.phoneclone.base;

import android.view.View;
import android.widget.RadioGroup;

class RadioGroupToggleListener implements View.OnClickListener {
     RadioGroup radioGroup;
     int tagPos;

    @Override
    public void onClick(View v) {
        Integer tag = (Integer)radioGroup.getTag();
        //空白点击事件，没有选中对象，选中目标
        if (tag == null) {
            radioGroup.clearCheck();
            radioGroup.check(v.getId());
            radioGroup.setTag(tagPos);
        }
        //tag不为空，但是目标一致，取消选择
        else if (tag.intValue() == tagPos) {
            radioGroup.clearCheck();
            radioGroup.setTag(null);
        }
        //目标不一致（切换目标）
        else {
            //选中目标
            radioGroup.check(v.getId());
            radioGroup.setTag(tagPos);
        }
    }
}
