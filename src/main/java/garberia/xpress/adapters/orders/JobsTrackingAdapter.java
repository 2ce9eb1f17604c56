/*
 * Shows one row per entry of the stages array, in that order. For each stage it scans the logs for
 * an entry with the same stage name, ignoring case. A reached stage is enabled and shows that
 * log's time. An unreached stage is disabled and left blank, except the final one, which shows the
 * expected delivery when one is given.
 */
package garberia.xpress.adapters.orders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import garberia.xpress.R;
import garberia.xpress.model.bean.BookingDetailsDataBE;
import garberia.xpress.utils.Utility;

import java.util.ArrayList;

/** The stages of a job, each marked with the time it was reached; the delivery time goes with the last one. */
public class JobsTrackingAdapter extends RecyclerView.Adapter<JobsTrackingAdapter.TrackingHolder> {

    Context context;
    String[] stages;
    ArrayList<BookingDetailsDataBE.Log> logs;
    String delivery;

    public JobsTrackingAdapter(Context context, String[] stages, ArrayList<BookingDetailsDataBE.Log> logs, String delivery) {
        this.context = context;
        this.stages = stages;
        this.logs = logs;
        this.delivery = delivery;
    }

    @Override
    public TrackingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.row_job_tracking, parent, false);
        return new TrackingHolder(v);
    }

    @Override
    public void onBindViewHolder(TrackingHolder holder, int position) {
        // splitCamelCase is only for the displayed text; the raw stage name is still used for
        // matching below.
        holder.mStage.setText(Utility.splitCamelCase(stages[position]));

        BookingDetailsDataBE.Log reached = null;
        // The loop never breaks, so if a stage is logged more than once, the last matching entry
        // in the list wins.
        for (BookingDetailsDataBE.Log log : logs) {
            if (stages[position].equalsIgnoreCase(log.getStage())) {
                reached = log;
            }
        }

        if (reached != null) {
            holder.mStage.setEnabled(true);
            holder.mDate.setText(reached.getCreated_at());
        } else {
            holder.mStage.setEnabled(false);
            // Only the final stage gets the expected date, and only when the delivery text is not
            // blank after trimming. For example, with four stages, an unreached position 3 and
            // delivery "5 PM" show "Expected 5 PM".
            if (position == stages.length - 1 && delivery.trim().length() > 0) {
                holder.mDate.setText("Expected " + delivery);
            } else {
                // Clearing is needed because a recycled row may still show another stage's date.
                holder.mDate.setText("");
            }
        }
    }

    @Override
    public int getItemCount() {
        return stages.length;
    }

    public class TrackingHolder extends RecyclerView.ViewHolder {
        TextView mStage;
        TextView mDate;

        public TrackingHolder(View view) {
            super(view);
            mStage = (TextView) view.findViewById(R.id.stage);
            mDate = (TextView) view.findViewById(R.id.stage_date);
        }
    }
}
