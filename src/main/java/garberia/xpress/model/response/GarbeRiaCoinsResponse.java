/*
 * Extends BaseResponse with a three-level tree: Coins carries total, used and unused counts plus a
 * list of TransactionGroup, each group pairs a month string with its list of Transaction, and each
 * Transaction holds an id, title, type, a coin amount and a created_at string. Reading one entry
 * walks getGetCoins().getList().get(i).getTransactions().get(j), and any level along that path may
 * be null.
 */
package garberia.xpress.model.response;

import java.util.ArrayList;

public class GarbeRiaCoinsResponse extends BaseResponse {
    private Coins getCoins;

    public Coins getGetCoins() {
        return getCoins;
    }

    public void setGetCoins(Coins getCoins) {
        this.getCoins = getCoins;
    }

    public static class Coins {
        /**
         * Three independent ints defaulting to 0; nothing here enforces total == used + unused, so
         * with total 10 and used 4 the unused value is whatever was set, not necessarily 6.
         */
        private int total;
        private int used;
        private int unused;
        private ArrayList<TransactionGroup> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getUsed() {
            return used;
        }

        public void setUsed(int used) {
            this.used = used;
        }

        public int getUnused() {
            return unused;
        }

        public void setUnused(int unused) {
            this.unused = unused;
        }

        public ArrayList<TransactionGroup> getList() {
            return list;
        }

        public void setList(ArrayList<TransactionGroup> list) {
            this.list = list;
        }
    }
    public static class TransactionGroup {
        private String month;
        private ArrayList<Transaction> transactions;

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public ArrayList<Transaction> getTransactions() {
            return transactions;
        }

        public void setTransactions(ArrayList<Transaction> transactions) {
            this.transactions = transactions;
        }
    }
    public static class Transaction {
        /**
         * id has only a setter, so Transaction gives no way to read its id back, and created_at is
         * plain text with no date parsing.
         */
        private String id;
        private String title;
        private String type;
        private int coins;
        private String created_at;

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getCoins() {
            return coins;
        }

        public void setCoins(int coins) {
            this.coins = coins;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }
    }
}
