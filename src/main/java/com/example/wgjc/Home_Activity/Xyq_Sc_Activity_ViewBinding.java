/*
 * Looks up seventeen views in the activity's layout by id and assigns them to the activity's
 * fields: a title editor, a video view, the back image, the finish text, an image container, three
 * line containers and nine image slots. Binding runs in one pass at construction. Any missing id
 * or wrong widget type aborts the pass with an exception, leaving the fields assigned before it
 * set and the later ones unset. unbind nulls the same seventeen fields so the activity no longer
 * references its views. It may be called only once per binding.
 */
package com.example.wgjc.Home_Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.wgjc.R;

public class Xyq_Sc_Activity_ViewBinding implements Unbinder {
  private Xyq_Sc_Activity target;

  @UiThread
  public Xyq_Sc_Activity_ViewBinding(Xyq_Sc_Activity target) {
    // The decor view is the root searched, so the content layout must be set before this
    // constructor runs, or the first lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Xyq_Sc_Activity_ViewBinding(Xyq_Sc_Activity target, View source) {
    this.target = target;

    // The view types given here must match the layout; changing a widget in XML without changing
    // the field type makes the cast fail at bind time, not at compile time.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tet_wanc = Utils.findRequiredViewAsType(source, R.id.tet_WanC, "field 'tet_wanc'", TextView.class);
    target.m_tetTitle = Utils.findRequiredViewAsType(source, R.id.edit_titles, "field 'm_tetTitle'", EditText.class);
    target.videoXh1 = Utils.findRequiredViewAsType(source, R.id.vv_xh1, "field 'videoXh1'", VideoView.class);
    // The three line containers and nine image slots are bound as separate fields, not as a list,
    // so any code that iterates them must name each field. Adding a tenth slot means adding both a
    // lookup here and a matching null in unbind.
    target.llImg = Utils.findRequiredViewAsType(source, R.id.ll_img, "field 'llImg'", LinearLayout.class);
    target.m_llLine1 = Utils.findRequiredViewAsType(source, R.id.ll_Line1, "field 'm_llLine1'", LinearLayout.class);
    target.m_llLine2 = Utils.findRequiredViewAsType(source, R.id.ll_Line2, "field 'm_llLine2'", LinearLayout.class);
    target.m_llLine3 = Utils.findRequiredViewAsType(source, R.id.ll_Line3, "field 'm_llLine3'", LinearLayout.class);
    target.m_imgXx1 = Utils.findRequiredViewAsType(source, R.id.img_xx1, "field 'm_imgXx1'", ImageView.class);
    target.m_imgXx2 = Utils.findRequiredViewAsType(source, R.id.img_xx2, "field 'm_imgXx2'", ImageView.class);
    target.m_imgXx3 = Utils.findRequiredViewAsType(source, R.id.img_xx3, "field 'm_imgXx3'", ImageView.class);
    target.m_imgXx4 = Utils.findRequiredViewAsType(source, R.id.img_xx4, "field 'm_imgXx4'", ImageView.class);
    target.m_imgXx5 = Utils.findRequiredViewAsType(source, R.id.img_xx5, "field 'm_imgXx5'", ImageView.class);
    target.m_imgXx6 = Utils.findRequiredViewAsType(source, R.id.img_xx6, "field 'm_imgXx6'", ImageView.class);
    target.m_imgXx7 = Utils.findRequiredViewAsType(source, R.id.img_xx7, "field 'm_imgXx7'", ImageView.class);
    target.m_imgXx8 = Utils.findRequiredViewAsType(source, R.id.img_xx8, "field 'm_imgXx8'", ImageView.class);
    target.m_imgXx9 = Utils.findRequiredViewAsType(source, R.id.img_xx9, "field 'm_imgXx9'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Xyq_Sc_Activity target = this.target;
    // Guarding on the stored target turns a second unbind into an IllegalStateException rather
    // than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing in the same order as binding keeps the two lists easy to compare when a field is
    // added or removed.
    target.imgBack = null;
    target.tet_wanc = null;
    target.m_tetTitle = null;
    target.videoXh1 = null;
    target.llImg = null;
    target.m_llLine1 = null;
    target.m_llLine2 = null;
    target.m_llLine3 = null;
    target.m_imgXx1 = null;
    target.m_imgXx2 = null;
    target.m_imgXx3 = null;
    target.m_imgXx4 = null;
    target.m_imgXx5 = null;
    target.m_imgXx6 = null;
    target.m_imgXx7 = null;
    target.m_imgXx8 = null;
    target.m_imgXx9 = null;
  }
}
