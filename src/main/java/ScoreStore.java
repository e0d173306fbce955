/*
 * Wraps the persistent record store "ball", where each record is a "name#score" string. The
 * constructor seeds a new store once. The append and overwrite methods write records, and
 * readScore parses one record back into a ScoreRecord.
 */
import javax.microedition.rms.RecordStore;

public class ScoreStore {
	/* Record Store part */
	private RecordStore recordStore = null;

	private String recordStoreName = "ball";

	public int firstSlot = 0;

	public int secondSlot = 1;

	public int thirdSlot = 2;

	public int playerRecordCount = 10;

	public ScoreStore() {
		try {
			// Create the record store.
			recordStore = RecordStore
					.openRecordStore(recordStoreName, true);
			// Record IDs start at 1, so a next ID below 2 means nothing has been added yet. This
			// limits seeding to a store's first use.
			if (recordStore.getNextRecordID() < 2) {
				appendRecord("sound", "0");
				// After the sound record, the next ID is 2. The loop then appends "Player#0" for
				// IDs 2 through 10, which makes nine player records.
				for (int i = recordStore.getNextRecordID(); i <= playerRecordCount; i++) {
					appendRecord("Player", "0");// default score
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void appendRecord(String sdata, String score) {
		sdata = sdata + "#" + score;
		byte[] sdatabyte = sdata.getBytes();
		try {
			recordStore.addRecord(sdatabyte, 0, sdatabyte.length);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void overwriteRecord(String sdata, String score, int id) {
		sdata = sdata + "#" + score;
		byte[] sdatabyte = sdata.getBytes();
		try {
			// setRecord replaces an existing ID. If the ID does not exist, the exception is
			// printed and nothing is stored.
			recordStore.setRecord(id, sdatabyte, 0, sdatabyte.length);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public ScoreRecord readScore(int recID) {
		ScoreRecord record = new ScoreRecord();

		try {
			byte[] recData = recordStore.getRecord(recID);
			String text = new String(recData);
			// The name is the text before the first '#' and the score is the text after it.
			// Without a '#', substring throws, and the returned record keeps a null name and a
			// score of 0.0.
			record.name = text.substring(0, text.indexOf("#"));
			record.score = Double.parseDouble(text.substring(text
					.indexOf("#") + 1));

		} catch (Exception e) {
			e.printStackTrace();
		}

		return record;
	}

}
