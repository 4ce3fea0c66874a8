package app.episodes;

import com.domain.persistence.MVDatabase;

public final class JobClearStatement extends androidx.room.a0_2 {
    public JobClearStatement(MVDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        // Removes every job row, with no condition and no parameters.
        return "DELETE FROM JobEntity";
    }
}
