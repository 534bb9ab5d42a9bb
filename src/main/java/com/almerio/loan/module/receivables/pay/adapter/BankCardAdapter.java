/*
 * Binds each BankCardInfo into a list row showing the bank name, card kind, last four card digits,
 * and an icon and row background picked by bank code. convert casts each item and hands it to
 * bindBankCard. The code's index in bankCodes selects the entry at the same index in bankIcons and
 * cardColors, so the three arrays are parallel and must keep the same order and length (21 entries
 * each). A code not in the list gets a default icon and a gray background.
 */
package com.almerio.loan.module.receivables.pay.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.almerio.loan.R;
import com.almerio.loan.colors.ThemeColors;
import com.almerio.loan.result.entity.BankCardInfo;
import com.almerio.loan.utils.transformation.CropCircleTransformation;

import java.util.Arrays;
import java.util.List;

public class BankCardAdapter extends BaseQuickAdapter {

    /**
     * Row background colors, kept in step with bankCodes: for example "CCB" at index 1 gets
     * navyBlue.
     */
    private int[] cardColors = new int[]{ThemeColors.ruby, ThemeColors.navyBlue, ThemeColors.tealGreen, ThemeColors.crimsonRed, ThemeColors.wineRed,
            ThemeColors.mintGreen, ThemeColors.brickRed, ThemeColors.deepBlue, ThemeColors.darkRed, ThemeColors.midnightBlue, ThemeColors.amberGold,
            ThemeColors.scarletRed, ThemeColors.cherryRed, ThemeColors.steelBlue, ThemeColors.skyBlue, ThemeColors.orangeRed, ThemeColors.vividRed,
            ThemeColors.coralRed, ThemeColors.forestGreen, ThemeColors.oceanBlue, ThemeColors.royalBlue};


    private String[] bankCodes = {"PBC", "CCB", "ABC", "ICBC", "BOC", "CMBC", "CMB", "CIB", "BOB", "BOCOM", "CEB", "CITIC", "CGB", "SPDB", "SDB",
            "PAB", "HXB", "HSBC", "PSBC", "HF", "BH"};
    private int[] bankIcons = new int[]{R.mipmap.ic_pbc, R.mipmap.ic_ccb, R.mipmap.ic_abc, R.mipmap.ic_icbc,
            R.mipmap.ic_boc, R.mipmap.ic_cmbc, R.mipmap.ic_cmb, R.mipmap.ic_cib, R.mipmap.ic_bob, R.mipmap.ic_bocom, R.mipmap.ic_ceb, R.mipmap.ic_cncb,
            R.mipmap.ic_cgb, R.mipmap.ic_spb, R.mipmap.ic_sdb, R.mipmap.ic_pab, R.mipmap.ic_hxb, R.mipmap.ic_hsbc, R.mipmap.ic_psbc, R.mipmap.ic_hf,
            R.mipmap.ic_bh};

    public BankCardAdapter(List data) {
        super(R.layout.item_bankcard, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindBankCard(helper, (BankCardInfo) item);
    }

    protected void bindBankCard(BaseViewHolder helper, BankCardInfo bankCard) {
        helper.setText(R.id.tv_bankName, bankCard.getBankName());
        helper.setText(R.id.tv_cardName, bankCard.getBankKind());
        String cardNo = bankCard.getCardNo();
        // Shows the last four characters, so "6222021234567890" shows "7890". cardNo must be
        // non-null and at least four characters long, or substring throws.
        helper.setText(R.id.tv_cardNo, cardNo.substring(cardNo.length() - 4, cardNo.length()));
        ImageView iv = helper.getView(R.id.iv_icon);
        String bankCode = bankCard.getBankCode();
        // contains and indexOf compare with equals, so matching is exact and case-sensitive, and a
        // null code matches nothing and takes the else branch.
        List list = Arrays.asList(bankCodes);
        if (list.contains(bankCode)) {
            // The matched icon is cropped to a circle, and the default card image is used as both
            // placeholder and error image.
            Glide.with(mContext).load(bankIcons[list.indexOf(bankCode)]).apply(RequestOptions.bitmapTransform(new CropCircleTransformation()).placeholder(R.mipmap.ic_default_card).error(R.mipmap.ic_default_card)).into(iv);
            helper.setBackgroundColor(R.id.layout_item, cardColors[list.indexOf(bankCode)]);
        } else {
            Glide.with(mContext).load(R.mipmap.ic_default_card).apply(RequestOptions.bitmapTransform(new CropCircleTransformation()).placeholder(R.mipmap.ic_default_card).error(R.mipmap.ic_default_card)).into(iv);
            // Unknown banks use the gray color resource, resolved to an int color.
            helper.setBackgroundColor(R.id.layout_item, mContext.getResources().getColor(R.color.text_color_gray_dark));
        }
    }
}
