/*
 * Fills one result row per quiz item from a shared QuizState into fraction views, with a tick or
 * cross icon and green or red colouring. The row count comes from getOptions().size(), while
 * binding indexes getChoices, getLabels, getFlags and getHints, and for wrong items getQuestions,
 * at the same position; when hints are shown it also indexes getHistory. Each of those lists
 * therefore needs at least as many entries as the options list, or binding throws
 * IndexOutOfBoundsException. There are two display modes chosen by isShowHints, and they decide
 * correctness in different ways.
 */
package app.result;

import mathquiz.fractions.R;

import app.fraction.game.FractionBarView;

import app.quizstats.QuizState;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class ResultAdapter2 extends RecyclerView.Adapter<ResultAdapter2.ViewHolder> {

    public Context context;
    public QuizState data;
    public Typeface tf;

    ArrayList<String> opt = new ArrayList<>();
    ArrayList<String> messages = new ArrayList<>();
    ArrayList<Boolean> flag = new ArrayList<>();
    ArrayList<String> clicked = new ArrayList<>();

    public ResultAdapter2(Context ctx, QuizState quizState, Typeface typeface) {
        context = ctx;
        data = quizState;
        tf = typeface;
    }

    /**
     * Rows are recycled, so every branch sets the icon, the colours and the visibility of the
     * answer and bracket views. If a branch left one of these out, a reused row would keep the
     * look of the item it last showed.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tv_equ1.setTypeface(tf);
        holder.tv_equ2.setTypeface(tf);
        holder.tv_op.setTypeface(tf);
        holder.tv_ans.setTypeface(tf);
        holder.tv_ch.setTypeface(tf);
        holder.tv_equ1.setText(data.getChoices().get(position));
        holder.tv_equ2.setText(data.getLabels().get(position));
        // The operator defaults to the shared message, and in hints mode it is replaced by the
        // per-item history entry.
        holder.tv_op.setText(data.getMessage());
        // In hints mode the icon follows getFlags, but the text colouring follows a string
        // comparison of hint against question. The two can disagree: a flag of true with a hint
        // "1/2" and a question "2/4" gives a green tick on red text, with "2/4" shown in brackets.
        if (data.isShowHints()) {
            holder.tv_op.setText(data.getHistory().get(position));
            if (data.getFlags().get(position)) {
                holder.iv.setImageResource(R.drawable.right_u);
                ImageViewCompat.setImageTintList(holder.iv, ColorStateList.valueOf(context.getResources().getColor(R.color.border_green)));
            } else {
                holder.iv.setImageResource(R.drawable.cross_u);
                ImageViewCompat.setImageTintList(holder.iv, ColorStateList.valueOf(context.getResources().getColor(R.color.resultRed)));
            }
            // String.equals needs an exact text match. For example, hint "3/4" and question "3/4"
            // take the green branch, while "3/4" against "6/8" takes the red branch even though
            // the values are equal.
            if (data.getHints().get(position).equals(data.getQuestions().get(position))) {
                holder.tv_ch.setText(data.getHints().get(position));
                holder.tv_equ1.setTextColor(context.getResources().getColor(R.color.border_green));
                holder.tv_equ2.setTextColor(context.getResources().getColor(R.color.border_green));
                holder.tv_op.setTextColor(context.getResources().getColor(R.color.border_green));
                holder.tv_ch.setTextColor(context.getResources().getColor(R.color.border_green));
                holder.tv_equal.setTextColor(context.getResources().getColor(R.color.border_green));
                // INVISIBLE rather than GONE keeps the bracket and answer space reserved, so
                // correct and wrong rows keep the same layout width.
                holder.tv_barcket1.setVisibility(View.INVISIBLE);
                holder.tv_barcket2.setVisibility(View.INVISIBLE);
                holder.tv_ans.setVisibility(View.INVISIBLE);
            } else {
                // For a wrong item the given hint is shown in red, and the question value is shown
                // after it in green inside the brackets.
                holder.tv_ch.setText(data.getHints().get(position));
                holder.tv_ch.setTextColor(context.getResources().getColor(R.color.resultRed));
                holder.tv_equ1.setTextColor(context.getResources().getColor(R.color.resultRed));
                holder.tv_equ2.setTextColor(context.getResources().getColor(R.color.resultRed));
                holder.tv_op.setTextColor(context.getResources().getColor(R.color.resultRed));
                holder.tv_equal.setTextColor(context.getResources().getColor(R.color.resultRed));
                holder.tv_barcket1.setTextColor(context.getResources().getColor(R.color.border_green));
                holder.tv_barcket2.setTextColor(context.getResources().getColor(R.color.border_green));
                holder.tv_ans.setText(data.getQuestions().get(position));
                holder.tv_ans.setTextColor(context.getResources().getColor(R.color.border_green));
                holder.tv_barcket1.setVisibility(View.VISIBLE);
                holder.tv_barcket2.setVisibility(View.VISIBLE);
                holder.tv_ans.setVisibility(View.VISIBLE);
            }

        } else if (data.getFlags().get(position)) {
            holder.iv.setImageResource(R.drawable.right_u);
            ImageViewCompat.setImageTintList(holder.iv, ColorStateList.valueOf(context.getResources().getColor(R.color.border_green)));
            holder.tv_ch.setText(data.getHints().get(position));
            holder.tv_equ1.setTextColor(context.getResources().getColor(R.color.border_green));
            holder.tv_equ2.setTextColor(context.getResources().getColor(R.color.border_green));
            holder.tv_op.setTextColor(context.getResources().getColor(R.color.border_green));
            holder.tv_ch.setTextColor(context.getResources().getColor(R.color.border_green));
            holder.tv_equal.setTextColor(context.getResources().getColor(R.color.border_green));
            holder.tv_barcket1.setVisibility(View.INVISIBLE);
            holder.tv_barcket2.setVisibility(View.INVISIBLE);
            holder.tv_ans.setVisibility(View.INVISIBLE);
        } else {
            holder.iv.setImageResource(R.drawable.cross_u);
            ImageViewCompat.setImageTintList(holder.iv, ColorStateList.valueOf(context.getResources().getColor(R.color.resultRed)));
            holder.tv_ch.setText(data.getHints().get(position));
            holder.tv_ch.setTextColor(context.getResources().getColor(R.color.resultRed));
            holder.tv_equ1.setTextColor(context.getResources().getColor(R.color.resultRed));
            holder.tv_equ2.setTextColor(context.getResources().getColor(R.color.resultRed));
            holder.tv_op.setTextColor(context.getResources().getColor(R.color.resultRed));
            holder.tv_equal.setTextColor(context.getResources().getColor(R.color.resultRed));
            holder.tv_barcket1.setTextColor(context.getResources().getColor(R.color.border_green));
            holder.tv_barcket2.setTextColor(context.getResources().getColor(R.color.border_green));
            holder.tv_ans.setText(data.getQuestions().get(position));
            holder.tv_ans.setTextColor(context.getResources().getColor(R.color.border_green));
            holder.tv_barcket1.setVisibility(View.VISIBLE);
            holder.tv_barcket2.setVisibility(View.VISIBLE);
            holder.tv_ans.setVisibility(View.VISIBLE);
        }


    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_result_data_frac, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Only the options list sets the count; the other lists are never checked against it.
        return data.getOptions().size();
    }

    /**
     * Holds the row's views so that findViewById runs once per inflated row, not on every bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public FractionBarView tv_equ1, tv_equ2;
        public TextView tv_op, tv_equal, tv_barcket1, tv_barcket2;
        public FractionBarView tv_ch;
        public FractionBarView tv_ans;
        public ImageView iv;

        public ViewHolder(@NonNull View itemView) {

            super(itemView);

            tv_equ1 = itemView.findViewById(R.id.tv_equ1st);
            tv_equ2 = itemView.findViewById(R.id.tv_equ2nd);
            tv_op = itemView.findViewById(R.id.tv_operator);
            tv_ch = itemView.findViewById(R.id.tv_choice);
            tv_ans = itemView.findViewById(R.id.tv_ans);
            tv_equal = itemView.findViewById(R.id.tv_equal);
            iv = itemView.findViewById(R.id.iv);
            tv_barcket1 = itemView.findViewById(R.id.tv_barcket1);
            tv_barcket2 = itemView.findViewById(R.id.tv_barcket2);
        }
    }
}
