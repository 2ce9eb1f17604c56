/*
 * Feeds an expandable list with coin transactions grouped by month. Each group is a month header,
 * and its children are that month's transactions. Counts, items and views are all read by position
 * from the outer list and the transaction lists inside it, so those lists must not change without
 * notifying the adapter. Row views are reused through convertView and inflated only when none is
 * offered.
 */
package garberia.xpress.adapters.wallet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import garberia.xpress.R;
import garberia.xpress.model.response.GarbeRiaCoinsResponse;

import java.util.ArrayList;

public class TransactionAdapter extends BaseExpandableListAdapter {
    private Context context;
    private ArrayList<GarbeRiaCoinsResponse.TransactionGroup> mList;

    public TransactionAdapter(Context context, ArrayList<GarbeRiaCoinsResponse.TransactionGroup> mList) {
        this.context = context;
        this.mList = mList;
    }

    @Override
    public int getGroupCount() {
        return mList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return mList.get(groupPosition).getTransactions().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mList.get(groupPosition).getTransactions().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions, in line with hasStableIds returning false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child id is the position inside its group, so the first transaction of every group
        // has id 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Inflate only when there is no view to reuse; a reused view already has the group layout,
        // and its text is overwritten below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.row_transaction_group, parent, false);
        }
        TextView mMonth = convertView.findViewById(R.id.transaction_month);
        mMonth.setText(mList.get(groupPosition).getMonth());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.row_transaction, parent, false);
        }
        GarbeRiaCoinsResponse.Transaction transaction = mList.get(groupPosition).getTransactions().get(childPosition);
        TextView mTitle = convertView.findViewById(R.id.transaction_title);
        TextView mDate = convertView.findViewById(R.id.transaction_date);
        TextView mCoins = convertView.findViewById(R.id.transaction_coins);
        mTitle.setText(transaction.getTitle());
        mDate.setText(transaction.getCreated_at());
        // A type of "debit" in any case gets a minus sign and every other type a plus: a debit of
        // 50 shows "- ₹50", a credit of 50 shows "+ ₹50".
        mCoins.setText((transaction.getType().equalsIgnoreCase("debit") ? "- ₹" : "+ ₹") + transaction.getCoins());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable, so tapping a transaction triggers no child click.
        return false;
    }
}
