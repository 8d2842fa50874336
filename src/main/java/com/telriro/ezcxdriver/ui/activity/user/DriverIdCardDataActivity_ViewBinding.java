/*
 * Connects the DriverIdCardDataActivity form's view fields to the views under a root view and
 * disconnects them in unbind. The form has three ImageViews and several rows, each bound as an ll_
 * LinearLayout together with the EditText or TextView named next to it, plus tv_update as the last
 * field. The single-argument constructor roots the search at the window decor view. A missing id
 * or a mismatched view class stops construction. unbind clears target before the fields, so it can
 * succeed only once.
 */
package com.telriro.ezcxdriver.ui.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telriro.ezcxdriver.R;

public class DriverIdCardDataActivity_ViewBinding implements Unbinder {
  private DriverIdCardDataActivity target;

  public DriverIdCardDataActivity_ViewBinding(DriverIdCardDataActivity target) {
    // Requires the content view to be set already, since every lookup below is required and
    // searches the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public DriverIdCardDataActivity_ViewBinding(DriverIdCardDataActivity target, View source) {
    this.target = target;

    // Fields are assigned in the order the lookups appear, so a failure part way through leaves
    // the earlier fields set and the later ones null.
    target.tv_pagetitle = Utils.findRequiredViewAsType(source, R.id.tv_pagetitle, "field 'tv_pagetitle'", TextView.class);
    // Each ll_ container is bound next to the view it is named with, for example ll_idcard_img
    // before img_idcard, and ll_name before et_name.
    target.ll_idcard_img = Utils.findRequiredViewAsType(source, R.id.ll_idcard_img, "field 'll_idcard_img'", LinearLayout.class);
    target.img_idcard = Utils.findRequiredViewAsType(source, R.id.img_idcard, "field 'img_idcard'", ImageView.class);
    target.ll_idcard_img_bg = Utils.findRequiredViewAsType(source, R.id.ll_idcard_img_bg, "field 'll_idcard_img_bg'", LinearLayout.class);
    target.img_idcard_back = Utils.findRequiredViewAsType(source, R.id.img_idcard_back, "field 'img_idcard_back'", ImageView.class);
    target.ll_hand_idcard = Utils.findRequiredViewAsType(source, R.id.ll_hand_idcard, "field 'll_hand_idcard'", LinearLayout.class);
    target.img_hand_idcard = Utils.findRequiredViewAsType(source, R.id.img_hand_idcard, "field 'img_hand_idcard'", ImageView.class);
    target.ll_name = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'll_name'", LinearLayout.class);
    // Name, ID number, address, organ and nation are EditText fields; birthday, end time and
    // marriage below are TextView fields.
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.ll_idcard_no = Utils.findRequiredViewAsType(source, R.id.ll_idcard_no, "field 'll_idcard_no'", LinearLayout.class);
    target.et_idcard_no = Utils.findRequiredViewAsType(source, R.id.et_idcard_no, "field 'et_idcard_no'", EditText.class);
    target.ll_birthday = Utils.findRequiredViewAsType(source, R.id.ll_birthday, "field 'll_birthday'", LinearLayout.class);
    target.tv_birthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
    target.ll_end_time = Utils.findRequiredViewAsType(source, R.id.ll_end_time, "field 'll_end_time'", LinearLayout.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.ll_address = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'll_address'", LinearLayout.class);
    target.et_idcard_address = Utils.findRequiredViewAsType(source, R.id.et_idcard_address, "field 'et_idcard_address'", EditText.class);
    target.ll_organ = Utils.findRequiredViewAsType(source, R.id.ll_organ, "field 'll_organ'", LinearLayout.class);
    target.et_organ = Utils.findRequiredViewAsType(source, R.id.et_organ, "field 'et_organ'", EditText.class);
    target.ll_nation = Utils.findRequiredViewAsType(source, R.id.ll_nation, "field 'll_nation'", LinearLayout.class);
    target.et_nation = Utils.findRequiredViewAsType(source, R.id.et_nation, "field 'et_nation'", EditText.class);
    target.ll_marriage = Utils.findRequiredViewAsType(source, R.id.ll_marriage, "field 'll_marriage'", LinearLayout.class);
    target.tv_marriage = Utils.findRequiredViewAsType(source, R.id.tv_marriage, "field 'tv_marriage'", TextView.class);
    // tv_update is the only field here without an ll_ partner.
    target.tv_update = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'tv_update'", TextView.class);
  }

  @Override
  public void unbind() {
    DriverIdCardDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind throw IllegalStateException.
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity drops all its view
    // references; a field added to the constructor must also be cleared here.
    target.tv_pagetitle = null;
    target.ll_idcard_img = null;
    target.img_idcard = null;
    target.ll_idcard_img_bg = null;
    target.img_idcard_back = null;
    target.ll_hand_idcard = null;
    target.img_hand_idcard = null;
    target.ll_name = null;
    target.et_name = null;
    target.ll_idcard_no = null;
    target.et_idcard_no = null;
    target.ll_birthday = null;
    target.tv_birthday = null;
    target.ll_end_time = null;
    target.tv_end_time = null;
    target.ll_address = null;
    target.et_idcard_address = null;
    target.ll_organ = null;
    target.et_organ = null;
    target.ll_nation = null;
    target.et_nation = null;
    target.ll_marriage = null;
    target.tv_marriage = null;
    target.tv_update = null;
  }
}
