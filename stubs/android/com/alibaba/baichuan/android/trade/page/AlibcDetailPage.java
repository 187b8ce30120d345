// Stand-in for the Alibaba Baichuan trade SDK (com.alibaba.baichuan.android.trade.page.AlibcDetailPage), not the library's code: written from the app's calls.
package com.alibaba.baichuan.android.trade.page;

/** The detail page of one item, by its item id. */
public class AlibcDetailPage extends AlibcBasePage {

    private final String itemId;

    public AlibcDetailPage(String itemId) {
        this.itemId = itemId;
    }

    public String getItemId() {
        return itemId;
    }
}
