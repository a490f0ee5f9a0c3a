/*
 * Stand-in for the label printer device and its SDK: the printer types the app names. The printers
 * are the bonded Bluetooth devices; the printing itself is done by com.dothantech.lpapi.LPAPI.
 */
package com.dothantech.printer;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public interface IDzPrinter {

    /** A printer as found among the bonded Bluetooth devices. */
    class PrinterAddress {
        public final String name;
        public final String macAddress;

        public PrinterAddress(String name, String macAddress) {
            this.name = name;
            this.macAddress = macAddress;
        }

        @Override
        public String toString() {
            return name + " (" + macAddress + ")";
        }
    }

    /** What a discovered printer tells about itself; the stand-in discovers nothing. */
    class PrinterInfo {
    }

    enum PrinterState {
        Disconnected, Connecting, Connected, Offline
    }

    /** Outcome of a committed job, handed to LPAPI.Callback.onPrintProgress. */
    enum PrintProgress {
        Success, Failed
    }

    /** Progress of a firmware or data transfer; the stand-in reports none. */
    enum ProgressInfo {
    }

    class Factory {
        /**
         * The bonded Bluetooth devices named name, or all of them when name is null. An adapter
         * without bonded devices gives an empty list.
         */
        public static List<PrinterAddress> getAllPrinters(String name) {
            List<PrinterAddress> printers = new ArrayList<>();
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            Set<BluetoothDevice> bonded = adapter == null ? null : adapter.getBondedDevices();
            if (bonded != null) {
                for (BluetoothDevice device : bonded) {
                    if (name == null || name.equals(device.getName())) {
                        printers.add(new PrinterAddress(device.getName(), device.getAddress()));
                    }
                }
            }
            return printers;
        }
    }
}
