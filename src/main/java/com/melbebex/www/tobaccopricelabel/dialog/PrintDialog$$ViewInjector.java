/*
 * Binds the five views of a PrintDialog to its fields, finding each by id in the inflated layout,
 * and sets them back to null on reset. ButterKnife calls inject after inflation and reset when the
 * view is torn down, so the fields are usable only between those two calls.
 */
package com.melbebex.www.tobaccopricelabel.dialog;

import butterknife.ButterKnife;

import com.melbebex.www.tobaccopricelabel.R;

public class PrintDialog$$ViewInjector<T extends PrintDialog> implements ButterKnife.Injector<T> {
    /**
     * findRequiredView fails with the quoted field name in its message when an id is missing from
     * the layout; castView then casts the view to the field's declared type.
     */
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {

        target.btnPrintQuantityDecrease = finder.castView(finder.findRequiredView(source, R.id.btn_print_quantity_decrease, "field 'btnPrintQuantityDecrease'"), R.id.btn_print_quantity_decrease, "field 'btnPrintQuantityDecrease'");
        target.btnPrintQuantityIncreasing = finder.castView(finder.findRequiredView(source, R.id.btn_print_quantity_increasing, "field 'btnPrintQuantityIncreasing'"), R.id.btn_print_quantity_increasing, "field 'btnPrintQuantityIncreasing'");
        target.printNumber = finder.castView(finder.findRequiredView(source, R.id.print_number, "field 'printNumber'"), R.id.print_number, "field 'printNumber'");
        target.cancelBtn = finder.castView(finder.findRequiredView(source, R.id.cancel_btn, "field 'cancelBtn'"), R.id.cancel_btn, "field 'cancelBtn'");
        target.confirmBtn = finder.castView(finder.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn'"), R.id.confirm_btn, "field 'confirmBtn'");
    }

    @Override
    public void reset(T target) {

        target.btnPrintQuantityDecrease = null;
        target.btnPrintQuantityIncreasing = null;
        target.printNumber = null;
        target.cancelBtn = null;
        target.confirmBtn = null;
    }
}
