/*
 * Draws a section's questions as numbered cells and lets the user toggle each one between a
 * checked and an unchecked look. The constructor seeds selectedNumbers from the questions already
 * marked wrong. bindHolder paints each cell from question.wrong and attaches a click handler that
 * calls toggleSelection. toggleSelection flips the number's membership in selectedNumbers,
 * repaints the cell and reports the change through the listener that the parent row adapter passes
 * in with setListener.
 */
package com.spark.peak.errorinput.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.spark.peak.R;
import com.spark.peak.bean.ErrorQuestion;

import java.util.ArrayList;
import java.util.List;

public class ErrorInputItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

  private final Context context;
  private final LayoutInflater inflater;
  /**
   * Kept by reference; the constructor iterates it, so it must not be null.
   */
  private final List<ErrorQuestion.QuesListBean> questions;
  /**
   * Holds the quesNo values shown checked: at first those of the questions already wrong, then as
   * tapped.
   */
  private final List<Integer> selectedNumbers = new ArrayList<>();
  private ErrorInputAdapter.OnErrorInputListener listener;

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindHolder((ErrorInputItemHolder) holder, position);
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createHolder(parent, viewType);
  }

  public ErrorInputItemAdapter(Context context, List<ErrorQuestion.QuesListBean> questions) {
    this.context = context;
    this.inflater = LayoutInflater.from(this.context);
    this.questions = questions;
    // If two wrong questions share a quesNo, that number is added twice.
    for (ErrorQuestion.QuesListBean question : questions) {
      if (question.wrong) {
        selectedNumbers.add(Integer.valueOf(question.quesNo));
      }
    }
  }


  public ErrorInputItemHolder createHolder(ViewGroup parent, int viewType) {
    // Passing the grid as parent, without attaching, lets the cell's layout parameters resolve
    // against the grid.
    View layoutView = inflater.inflate(R.layout.item_error_input_item, parent, false);
    return new ErrorInputItemHolder(layoutView);
  }

  public void bindHolder(final ErrorInputItemHolder holder, int position) {
    final ErrorQuestion.QuesListBean question = questions.get(position);
    // Boxing matters: toggleSelection calls remove with this Integer, which removes by value
    // rather than treating the number as an index.
    final Integer number = Integer.valueOf(question.quesNo);
    // Numbers below 10 get a leading zero, so quesNo 7 shows "07" and 12 shows "12".
    holder.mTvItem.setText(number < 10 ? ("0" + number) : "" + number);
    // Captured once here, this flag later lets toggleSelection choose between the two uncheck
    // callbacks.
    final boolean wrong = question.wrong;
    if (wrong) {
      holder.mTvItem.setBackgroundResource(R.drawable.bg_error_input_item_checked);
      holder.mTvItem.setTextColor(context.getResources().getColor(R.color.color_white));
    } else {
      holder.mTvItem.setBackgroundResource(R.drawable.bg_error_input_item);
      holder.mTvItem.setTextColor(context.getResources().getColor(R.color.color_gray_6));
    }

    // The lambda captures this bind's holder, question and flags, so a tap acts on the question
    // bound at that moment.
    holder.mTvItem.setOnClickListener(v -> toggleSelection(number, holder, wrong, question, v));
  }

  // Switches the item between checked and unchecked look and reports the change to the listener
  final void toggleSelection(Integer number, final ErrorInputItemHolder holder,
      boolean wrong, ErrorQuestion.QuesListBean question, View v)
  {
    // Checking reports "0" (wrong). Unchecking reports "1" for a question that was wrong, to take
    // its mark off, and onItemUnchecked for the others.
    if (selectedNumbers.contains(number)) {
      holder.mTvItem.setBackgroundResource(R.drawable.bg_error_input_item);
      holder.mTvItem.setTextColor(context.getResources().getColor(R.color.color_gray_6));
      selectedNumbers.remove(number);
      // For example, question 5 loaded as wrong: the first tap removes 5, shows the plain look and
      // reports "1"; a second tap adds 5 again and reports "0".
      if (wrong) {
        listener.onItemChecked(question, "1");
      } else {
        listener.onItemUnchecked(question);
      }
    } else {
      holder.mTvItem.setBackgroundResource(R.drawable.bg_error_input_item_checked);
      holder.mTvItem.setTextColor(context.getResources().getColor(R.color.color_white));
      selectedNumbers.add(number);
      if (listener != null) {
        listener.onItemChecked(question, "0");
      }
    }
  }

  @Override
  public int getItemCount() {
    // One cell per question in the section.
    return questions.size();
  }

  public void setListener(ErrorInputAdapter.OnErrorInputListener listener) {
    this.listener = listener;
  }

  /**
   * mTvItem is filled by ButterKnife.bind through the generated binding class.
   */
  class ErrorInputItemHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_item)
    TextView mTvItem;

    public ErrorInputItemHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
