/*
 * Binds the five views of a PrintNumSetDialog to its fields by id after its layout is inflated,
 * and clears them again on reset. The ids and field names match those of PrintDialog, since both
 * dialogs inflate the same print_dialog layout.
 */
package com.melbebex.www.tobaccopricelabel.dialog;

import butterknife.ButterKnife;

import com.melbebex.www.tobaccopricelabel.R;

public class PrintNumSetDialog$$ViewInjector<T extends com.melbebex.www.tobaccopricelabel.dialog.PrintNumSetDialog> implements ButterKnife.Injector<T> {
    /**
     * Every view is required: a missing id makes findRequiredView fail with the field name in its
     * message, and castView then casts the view to the field's type.
     */
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {

        target.btnPrintQuantityDecrease = finder.castView(finder.findRequiredView(source, R.id.btn_print_quantity_decrease, "field 'btnPrintQuantityDecrease'"), R.id.btn_print_quantity_decrease, "field 'btnPrintQuantityDecrease'");
        target.btnPrintQuantityIncreasing = finder.castView(finder.findRequiredView(source, R.id.btn_print_quantity_increasing, "field 'btnPrintQuantityIncreasing'"), R.id.btn_print_quantity_increasing, "field 'btnPrintQuantityIncreasing'");
        target.printNumber = finder.castView(finder.findRequiredView(source, R.id.print_number, "field 'printNumber'"), R.id.print_number, "field 'printNumber'");
        target.cancelBtn = finder.castView(finder.findRequiredView(source, R.id.cancel_btn, "field 'cancelBtn'"), R.id.cancel_btn, "field 'cancelBtn'");
        target.confirmBtn = finder.castView(finder.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn'"), R.id.confirm_btn, "field 'confirmBtn'");
    }

    /**
     * Dropping the references lets the destroyed view hierarchy be released while the fragment
     * object lives on.
     */
    @Override
    public void reset(T target) {

        target.btnPrintQuantityDecrease = null;
        target.btnPrintQuantityIncreasing = null;
        target.printNumber = null;
        target.cancelBtn = null;
        target.confirmBtn = null;
    }
}
