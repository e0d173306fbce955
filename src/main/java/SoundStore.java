/*
 * Keeps a single setting value in the record store "ball1". A new store is seeded with "0", and
 * readSetting returns the text of record 1.
 */
import javax.microedition.rms.RecordStore;

public class SoundStore {
		private RecordStore recordStore = null;
		private String recordStoreName = "ball1";

		public SoundStore() {
			try {
				// Create the record store
				recordStore = RecordStore
						.openRecordStore(recordStoreName, true);
				if (recordStore.getNextRecordID() < 2) {
					appendRecord("sound", "0");

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		public void appendRecord(String name, String value) {

			byte[] sdata = value.getBytes();
			int id;
			try {
				id = recordStore.addRecord(sdata, 0, sdata.length);
				System.out.println("id =" + id);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		public String readSetting() {
			String setting = "";
			try {
				// Always reads record 1, the one seeded by the constructor. If reading fails, the
				// empty string is returned.
				byte[] recData = recordStore.getRecord(1);
				setting = new String(recData);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return setting;
		}
}
