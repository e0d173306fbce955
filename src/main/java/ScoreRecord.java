/**
 * Plain holder filled by ScoreStore.readScore. name stays null and score 0 if the read fails.
 */
public class ScoreRecord
{

    //Number of score
    
    public double score;

    //Name of the Player
    public String name ;


	public ScoreRecord() 
	{
		
	}
}
