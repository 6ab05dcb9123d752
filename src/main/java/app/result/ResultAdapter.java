/*
 * Fills a RecyclerView with one result row per entry in the shared QuizState's options list.
 * onCreateViewHolder picks one of three row layouts from the state's mode checks, and
 * onBindViewHolder fills the row from lists read at the same index: choices, labels, hints,
 * questions, flags, marks and history. The bind picks one branch from the mode checks in a fixed
 * order: finished, timed, started, muted, answered, otherwise. Within that branch, the flag at the
 * row's position picks a right or cross icon, and the comparisons or marks pick green or red text.
 * Every row reads the same QuizState, so all rows in one list follow the same branch.
 */
package app.result;

import base.res.R;

import app.quizstats.QuizState;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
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

/**
 * Adapter whose rows all read one QuizState and draw their text in one typeface.
 */
public class ResultAdapter extends RecyclerView.Adapter<ResultAdapter.ViewHolder> {
    public Context context;
    /**
     * Source of every list read during binding; the item count comes from its options list, so the
     * other lists must be at least that long at each bound position.
     */
    public QuizState data;
    /**
     * Applied to the two equation views, the answer and the choice on every bind; the operator and
     * equal views keep their layout's typeface.
     */
    public Typeface typeface;

    /**
     * Stores the three values in the fields used by the create and bind calls.
     */
    public ResultAdapter(Context context, QuizState quizState, Typeface typeface) {
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        this.context = context;
        data = quizState;
        this.typeface = typeface;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the stored context instead of the parent's, so the rows use that context's
        // theme and resources.
        LayoutInflater inflater = LayoutInflater.from(context);
        View view;
        // The layout test checks muted before answered, while the bind checks finished, timed and
        // started first, so the layout and the bind branch are chosen by separate tests.
        if (data.isMuted()) {
            view = inflater.inflate(R.layout.item_result_data_expo, parent, false);
        } else if (data.isAnswered()) {
            view = inflater.inflate(R.layout.item_result_data_sqroot, parent, false);
        } else {
            view = inflater.inflate(R.layout.item_result_data, parent, false);
        }

        // The holder looks up its views once here, so binding needs no view lookups.
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // These calls sit outside the try below, so a chosen layout that lacks one of these ids
        // makes the bind throw instead of being caught.
        holder.equation1st.setTypeface(typeface);
        holder.equation2nd.setTypeface(typeface);
        holder.answer.setTypeface(typeface);
        holder.choice.setTypeface(typeface);
        // Default texts: first equation part from choices, second from labels, operator padded
        // with one space on each side, for example message "+" shows " + ". Branches below may
        // overwrite any of these.
        holder.equation1st.setText(data.getChoices().get(position));
        holder.equation2nd.setText(data.getLabels().get(position));
        holder.operator.setText(" " + data.getMessage() + " ");
        // Holders are recycled, so the answer text and the underline left by an earlier row are
        // cleared before any branch runs. An underline is only added in the started branch.
        holder.answer.setText("");
        holder.equation1st.setPaintFlags(holder.equation1st.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        holder.equation2nd.setPaintFlags(holder.equation2nd.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        // Any exception inside the branches, such as an index past the end of a shorter list, is
        // caught and ignored. The row keeps whatever was set before the throw.
        try {
        if (data.isFinished()) {
            // The icon follows only the flag; the text colour below follows a separate string
            // comparison, so a row can show a right icon with red text.
            if (data.getFlags().get(position)) {
                holder.icon.setImageResource(R.drawable.right_u);
                ImageViewCompat.setImageTintList(holder.icon, ColorStateList.valueOf(context.getResources().getColor(R.color.border_green)));
            } else {
                holder.icon.setImageResource(R.drawable.cross_u);
                ImageViewCompat.setImageTintList(holder.icon, ColorStateList.valueOf(context.getResources().getColor(R.color.resultRed)));
            }
            // Hint equal to question gives all-green text. For example, hint "12" and question
            // "12" is green. Hint "10" with question "12" is red, with "(12)" shown in green as
            // the answer.
            if (data.getHints().get(position).equals(data.getQuestions().get(position))) {
                holder.choice.setText(data.getHints().get(position));
                holder.equation1st.setTextColor(context.getResources().getColor(R.color.border_green));
                holder.equation2nd.setTextColor(context.getResources().getColor(R.color.border_green));
                holder.operator.setTextColor(context.getResources().getColor(R.color.border_green));
                holder.choice.setTextColor(context.getResources().getColor(R.color.border_green));
                holder.equal.setTextColor(context.getResources().getColor(R.color.border_green));

            } else {
                holder.choice.setText(data.getHints().get(position));
                holder.choice.setTextColor(context.getResources().getColor(R.color.resultRed));
                holder.equation1st.setTextColor(context.getResources().getColor(R.color.resultRed));
                holder.equation2nd.setTextColor(context.getResources().getColor(R.color.resultRed));
                holder.operator.setTextColor(context.getResources().getColor(R.color.resultRed));
                holder.equal.setTextColor(context.getResources().getColor(R.color.resultRed));
                holder.answer.setText("(" + data.getQuestions().get(position) + ")");
                holder.answer.setTextColor(context.getResources().getColor(R.color.border_green));
            }
        } else if (data.isTimed()) {
            // Unlike the finished branch, the operator text is replaced by this row's history
            // entry, and the cross icon uses the platform red instead of the resultRed colour.
            holder.operator.setText(" " + data.getHistory().get(position) + " ");
            if (data.getFlags().get(position)) {
                holder.icon.setImageResource(R.drawable.right_u);
                ImageViewCompat.setImageTintList(holder.icon, ColorStateList.valueOf(context.getResources().getColor(R.color.border_green)));
            } else {
                holder.icon.setImageResource(R.drawable.cross_u);
                ImageViewCompat.setImageTintList(holder.icon, ColorStateList.valueOf(Color.RED));
            }
            // Same equal-or-not colour rule as the finished branch.
            if (data.getHints().get(position).equals(data.getQuestions().get(position))) {
                holder.choice.setText(data.getHints().get(position));
                holder.equation1st.setTextColor(context.getResources().getColor(R.color.border_green));
                holder.equation2nd.setTextColor(context.getResources().getColor(R.color.border_green));
                holder.operator.setTextColor(context.getResources().getColor(R.color.border_green));
                holder.choice.setTextColor(context.getResources().getColor(R.color.border_green));
                holder.equal.setTextColor(context.getResources().getColor(R.color.border_green));

            } else {
                holder.choice.setText(data.getHints().get(position));
                holder.choice.setTextColor(context.getResources().getColor(R.color.resultRed));
                holder.equation1st.setTextColor(context.getResources().getColor(R.color.resultRed));
                holder.equation2nd.setTextColor(context.getResources().getColor(R.color.resultRed));
                holder.operator.setTextColor(context.getResources().getColor(R.color.resultRed));
                holder.equal.setTextColor(context.getResources().getColor(R.color.resultRed));
                holder.answer.setText("(" + data.getQuestions().get(position) + ")");
                holder.answer.setTextColor(context.getResources().getColor(R.color.border_green));
            }
        } else if (data.isStarted()) {
            // In this branch both flags and marks decide the row. Marks picks which equation part
            // is replaced by the hint: true replaces the first part, false replaces the second.
            // The question always goes into the choice view.
            if (data.getFlags().get(position)) {
                // Right-icon case: the replaced part turns green with the rest and has no
                // underline or answer text.
                if (data.getMarks().get(position)) {
                    holder.icon.setImageResource(R.drawable.right_u);
                    ImageViewCompat.setImageTintList(holder.icon, ColorStateList.valueOf(context.getResources().getColor(R.color.border_green)));
                    holder.equation1st.setText(data.getHints().get(position));
                    holder.choice.setText(data.getQuestions().get(position));
                    holder.equation1st.setTextColor(context.getResources().getColor(R.color.border_green));
                    holder.equation2nd.setTextColor(context.getResources().getColor(R.color.border_green));
                    holder.operator.setTextColor(context.getResources().getColor(R.color.border_green));
                    holder.choice.setTextColor(context.getResources().getColor(R.color.border_green));
                    holder.equal.setTextColor(context.getResources().getColor(R.color.border_green));
                } else {
                    holder.icon.setImageResource(R.drawable.right_u);
                    ImageViewCompat.setImageTintList(holder.icon, ColorStateList.valueOf(context.getResources().getColor(R.color.border_green)));
                    holder.equation2nd.setText(data.getHints().get(position));
                    holder.choice.setText(data.getQuestions().get(position));
                    holder.equation1st.setTextColor(context.getResources().getColor(R.color.border_green));
                    holder.equation2nd.setTextColor(context.getResources().getColor(R.color.border_green));
                    holder.operator.setTextColor(context.getResources().getColor(R.color.border_green));
                    holder.choice.setTextColor(context.getResources().getColor(R.color.border_green));
                    holder.equal.setTextColor(context.getResources().getColor(R.color.border_green));

                }

            } else if (data.getMarks().get(position)) {
                holder.icon.setImageResource(R.drawable.cross_u);
                ImageViewCompat.setImageTintList(holder.icon, ColorStateList.valueOf(context.getResources().getColor(R.color.resultRed)));
                holder.equation1st.setText(data.getHints().get(position));
                holder.equation1st.setPaintFlags(holder.equation1st.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                holder.choice.setText(data.getQuestions().get(position));
                holder.equation1st.setTextColor(context.getResources().getColor(R.color.resultRed));
                holder.equation2nd.setTextColor(context.getResources().getColor(R.color.resultRed));
                holder.operator.setTextColor(context.getResources().getColor(R.color.resultRed));
                holder.choice.setTextColor(context.getResources().getColor(R.color.resultRed));
                holder.equal.setTextColor(context.getResources().getColor(R.color.resultRed));
                holder.answer.setText("(" + data.getChoices().get(position) + ")");
                holder.answer.setTextColor(context.getResources().getColor(R.color.border_green));
            } else {
                // Cross-icon case with marks clear: the second part takes the hint, underlined,
                // and the answer shows the overwritten label in parentheses.
                holder.icon.setImageResource(R.drawable.cross_u);
                ImageViewCompat.setImageTintList(holder.icon, ColorStateList.valueOf(context.getResources().getColor(R.color.resultRed)));
                holder.equation2nd.setText(data.getHints().get(position));
                holder.equation2nd.setPaintFlags(holder.equation2nd.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                holder.choice.setText(data.getQuestions().get(position));
                holder.equation1st.setTextColor(context.getResources().getColor(R.color.resultRed));
                holder.equation2nd.setTextColor(context.getResources().getColor(R.color.resultRed));
                holder.operator.setTextColor(context.getResources().getColor(R.color.resultRed));
                holder.choice.setTextColor(context.getResources().getColor(R.color.resultRed));
                holder.equal.setTextColor(context.getResources().getColor(R.color.resultRed));
                holder.answer.setText("(" + data.getLabels().get(position) + ")");
                holder.answer.setTextColor(context.getResources().getColor(R.color.border_green));
            }
        } else if (data.isMuted()) {
            // The operator is blanked here and never coloured, which fits the layout picked for
            // the muted state in onCreateViewHolder.
            holder.operator.setText("");


            if (data.getFlags().get(position)) {
                holder.icon.setImageResource(R.drawable.right_u);
                ImageViewCompat.setImageTintList(holder.icon, ColorStateList.valueOf(Color.GREEN));
                holder.choice.setText(data.getHints().get(position));
                holder.equation1st.setTextColor(context.getResources().getColor(R.color.border_green));
                holder.equation2nd.setTextColor(context.getResources().getColor(R.color.border_green));
                holder.choice.setTextColor(context.getResources().getColor(R.color.border_green));
                holder.equal.setTextColor(context.getResources().getColor(R.color.border_green));

            } else {
                holder.icon.setImageResource(R.drawable.cross_u);
                ImageViewCompat.setImageTintList(holder.icon, ColorStateList.valueOf(context.getResources().getColor(R.color.resultRed)));
                holder.choice.setText(data.getHints().get(position));
                holder.choice.setTextColor(context.getResources().getColor(R.color.resultRed));
                holder.equation1st.setTextColor(context.getResources().getColor(R.color.resultRed));
                holder.equation2nd.setTextColor(context.getResources().getColor(R.color.resultRed));
                holder.equal.setTextColor(context.getResources().getColor(R.color.resultRed));
                holder.answer.setText("(" + data.getQuestions().get(position) + ")");
                holder.answer.setTextColor(context.getResources().getColor(R.color.border_green));

            }
        } else if (data.isAnswered()) {
            // Only the first equation part, the operator, the choice and equal are coloured in
            // this branch; the second part keeps its layout colour.
            if (data.getFlags().get(position)) {
                holder.icon.setImageResource(R.drawable.right_u);
                ImageViewCompat.setImageTintList(holder.icon, ColorStateList.valueOf(context.getResources().getColor(R.color.border_green)));
                holder.choice.setText(data.getHints().get(position));
                holder.equation1st.setTextColor(context.getResources().getColor(R.color.border_green));
                holder.operator.setTextColor(context.getResources().getColor(R.color.border_green));
                holder.choice.setTextColor(context.getResources().getColor(R.color.border_green));
                holder.equal.setTextColor(context.getResources().getColor(R.color.border_green));

            } else {
                holder.icon.setImageResource(R.drawable.cross_u);
                ImageViewCompat.setImageTintList(holder.icon, ColorStateList.valueOf(context.getResources().getColor(R.color.resultRed)));
                holder.choice.setText(data.getHints().get(position));
                holder.choice.setTextColor(context.getResources().getColor(R.color.resultRed));
                holder.equation1st.setTextColor(context.getResources().getColor(R.color.resultRed));
                holder.operator.setTextColor(context.getResources().getColor(R.color.resultRed));
                holder.equal.setTextColor(context.getResources().getColor(R.color.resultRed));
                holder.answer.setText("(" + data.getQuestions().get(position) + ")");
                holder.answer.setTextColor(context.getResources().getColor(R.color.border_green));

            }
        } else {
            // Only this fallback branch checks the flags size first. Positions past the end of the
            // flags list keep the default texts and layout colours, with no icon set by this bind.
            if(position < data.getFlags().size()) {
                if (data.getFlags().get(position)) {
                    holder.icon.setImageResource(R.drawable.right_u);
                    ImageViewCompat.setImageTintList(holder.icon, ColorStateList.valueOf(context.getResources().getColor(R.color.border_green)));
                    holder.choice.setText(data.getHints().get(position));
                    holder.equation1st.setTextColor(context.getResources().getColor(R.color.border_green));
                    holder.equation2nd.setTextColor(context.getResources().getColor(R.color.border_green));
                    holder.operator.setTextColor(context.getResources().getColor(R.color.border_green));
                    holder.choice.setTextColor(context.getResources().getColor(R.color.border_green));
                    holder.equal.setTextColor(context.getResources().getColor(R.color.border_green));

                } else {
                    holder.icon.setImageResource(R.drawable.cross_u);
                    ImageViewCompat.setImageTintList(holder.icon, ColorStateList.valueOf(context.getResources().getColor(R.color.resultRed)));
                    holder.choice.setText(data.getHints().get(position));
                    holder.choice.setTextColor(context.getResources().getColor(R.color.resultRed));
                    holder.equation1st.setTextColor(context.getResources().getColor(R.color.resultRed));
                    holder.equation2nd.setTextColor(context.getResources().getColor(R.color.resultRed));
                    holder.operator.setTextColor(context.getResources().getColor(R.color.resultRed));
                    holder.equal.setTextColor(context.getResources().getColor(R.color.resultRed));
                    holder.answer.setText("(" + data.getQuestions().get(position) + ")");
                    holder.answer.setTextColor(context.getResources().getColor(R.color.border_green));
                }
            }
        }

        }catch (Exception e){

        }
    }

    //return the total number of items in the list
    @Override
    public int getItemCount() {
        // The row count is the options list size, the same list ResultDataActivity lists, so the
        // other lists must be at least this long for every row to bind.
        return data.getOptions().size();
    }

    //holds the views of one result row
    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * All seven views are looked up by id. A layout without one of these ids leaves its field
         * null.
         */
        public TextView equation1st, equation2nd, operator, choice, equal;
        public TextView answer;
        public ImageView icon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // get the reference of item view's
            equation1st = (TextView) itemView.findViewById(R.id.tv_equ1st);
            equation2nd = (TextView) itemView.findViewById(R.id.tv_equ2nd);
            operator = (TextView) itemView.findViewById(R.id.tv_operator);
            choice = (TextView) itemView.findViewById(R.id.tv_choice);
            answer = (TextView) itemView.findViewById(R.id.tv_ans);
            equal = (TextView) itemView.findViewById(R.id.tv_equal);
            icon = (ImageView) itemView.findViewById(R.id.iv);

        }
    }
}
